// Stand-in for libVLC's org.videolan.libvlc.interfaces.AbstractVLCEvent (a native engine that can't load on the
// JVM): an event's type and the listener that takes it.
package org.videolan.libvlc.interfaces;

public abstract class AbstractVLCEvent {
    public final int type;

    public AbstractVLCEvent(int type) {
        this.type = type;
    }

    public interface Listener<T extends AbstractVLCEvent> {
        void onEvent(T event);
    }
}
