// Stand-in under the shrunk name observers.ChangeObserver (library type, unidentified): an observer held by ObserverHost.
package observers;

public interface ChangeObserver {
}
