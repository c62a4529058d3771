/*
 * Subclass of p_2 that passes its context and class straight to the superclass constructor.
 */
package Z0;

import C2.p_2;

import android.content.Context;

public final class b_2 extends p_2 {
    public b_2(Context ctx, Class updatesClass) { super(ctx, updatesClass); }
}
