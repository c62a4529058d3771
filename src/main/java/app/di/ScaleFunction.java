/*
 * Multiplies an Integer by the scale and truncates toward zero. For example, 10 × 1.5 gives 15 and
 * 3 × 0.5 gives 1.
 */
package app.di;

import kotlin.jvm.functions.Function1;

public final class ScaleFunction implements Function1 {
    public final float scale;

    public ScaleFunction(float scale) { this.scale = scale; }

    @Override
    public final Object invoke(Object dp) {
        return (int) (((Integer) dp).intValue() * scale);
    }
}
