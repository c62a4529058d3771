// Stand-in under the shrunk name fragments.ObserverHost (library class, unidentified): holds the change observers
// that TaskRunnable kind 17 walks.
package fragments;

import java.util.ArrayList;

import observers.ChangeObserver;

public class ObserverHost {
    public final ArrayList<ChangeObserver> observers = new ArrayList<>();
}
