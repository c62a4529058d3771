// Stand-in under the shrunk name E4.b_2: kotlin.NoWhenBranchMatchedException, which the callers throw.
package E4;

public final class b_2 extends kotlin.NoWhenBranchMatchedException {
    public b_2() {
    }
}
