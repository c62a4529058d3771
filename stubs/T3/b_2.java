// Stand-in under the shrunk name T3.b_2: hands on to com.google.zxing.common.BitMatrix.
package T3;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** get(x, y) */
    public boolean a(int x, int y) {
        return matrix.get(x, y);
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
