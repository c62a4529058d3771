// Stand-in under the shrunk name L3.e_2: the builder fields of com.android.billingclient.api.AcknowledgePurchaseParams.
package L3;

public final class e_2 {
    public final int kind;
    /** purchase token */
    public String l;

    public e_2(int kind) {
        this.kind = kind;
    }
}
