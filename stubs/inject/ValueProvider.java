// Stand-in under the shrunk name inject.ValueProvider: dagger.internal.Provider.
package inject;

public interface ValueProvider<T> extends dagger.internal.Provider<T> {
}
