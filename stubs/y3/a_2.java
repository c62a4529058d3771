// Stand-in under the shrunk name y3.a_2: com.google.firebase.inject.Provider.
package y3;

public interface a_2<T> extends com.google.firebase.inject.Provider<T> {
}
