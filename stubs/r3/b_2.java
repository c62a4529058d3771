// Stand-in under the shrunk name r3.b_2: com.google.firebase.encoders.EncodingException.
package r3;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Exception cause) {
        super(message, cause);
    }
}
