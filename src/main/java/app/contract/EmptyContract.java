/*
 * Declares a final Contract implementation that adds no members of its own.
 */
package app.contract;

import app.base.Contract;

public final class EmptyContract implements Contract {
}
