// Stand-in for ListenerSet's queued-event lambda (the shrunk static ListenerSet.a): delivers one event to each listener
// holder of a snapshot (ListenerSet.ListenerHolder.invoke, a private class, reached by reflection).
package androidx.media3.common.util;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSnapshot {
    private ListenerSnapshot() {}

    public static void a(CopyOnWriteArraySet<?> listenerSnapshot, int eventFlag, ListenerSet.Event<?> event) {
        try {
            for (Object holder : listenerSnapshot) {
                Method invoke = holder.getClass().getDeclaredMethod("invoke", int.class, ListenerSet.Event.class);
                invoke.setAccessible(true);
                invoke.invoke(holder, eventFlag, event);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
