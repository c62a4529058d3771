/*
 * Interface that adds no members of its own to m_2.
 */
package app.navigation;

import B2.m_2;

public interface NavigationMenuPresenter extends m_2 {
}
