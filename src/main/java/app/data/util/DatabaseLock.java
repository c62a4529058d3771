package app.data.util;

/**
 * Monitor object a database class synchronizes on while it builds its single instance; kind tells
 * the holders apart.
 */
public final class DatabaseLock {
    public final int kind;

    public DatabaseLock(int kind) {
        this.kind = kind;
    }
}
