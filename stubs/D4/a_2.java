// Stand-in under the shrunk name D4.a_2: javax.inject.Provider.
package D4;

public interface a_2<T> extends javax.inject.Provider<T> {
}
