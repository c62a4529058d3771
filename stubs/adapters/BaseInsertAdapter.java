// Stand-in under the shrunk name adapters.BaseInsertAdapter: androidx.room.EntityInsertAdapter as a DAO constructor takes it (only its type is used).
package adapters;

public abstract class BaseInsertAdapter<T> extends androidx.room.EntityInsertAdapter<T> {
}
