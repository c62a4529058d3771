// Stand-in under the shrunk name r3.f: com.google.firebase.encoders.ValueEncoder.
package r3;

public interface f<T> extends a_2<T, g_2> {
}
