// Stand-in under the shrunk name r3.d_2: com.google.firebase.encoders.ObjectEncoder.
package r3;

public interface d_2<T> extends a_2<T, e_2> {
}
