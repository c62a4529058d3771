// Stand-in under the shrunk name C4.c_2: dagger.internal.Provider (an implementation is a real Provider that Hilt accepts).
package C4;

public interface c_2<T> extends dagger.internal.Provider<T> {
}
