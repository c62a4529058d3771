/*
 * Interface that adds no members of its own to n_2.
 */
package app.navigation;

import B2.n_2;

public interface NavigationMenuCallbacks extends n_2 {
}
