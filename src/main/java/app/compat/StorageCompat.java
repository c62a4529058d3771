package app.compat;

/**
 * The one storage-compat object; SingletonFactory kind 12 only makes sure it exists.
 */
public final class StorageCompat {

    public static final StorageCompat instance = new StorageCompat();

    private StorageCompat() {
    }
}
