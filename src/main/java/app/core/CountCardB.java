/*
 * Passes its int constructor argument straight to f and adds nothing else.
 */
package app.core;

import G4.f;

public final class CountCardB extends f {

    public CountCardB(int iconRes) { super(iconRes); }
}
