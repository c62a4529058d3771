/*
 * Passes its int constructor argument straight to f and adds nothing else.
 */
package app.core;

import G4.f;

public final class CountCardA extends f {

    public CountCardA(int iconRes) { super(iconRes); }
}
