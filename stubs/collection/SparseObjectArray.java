// Stand-in under the shrunk name collection.SparseObjectArray: androidx.collection.LongSparseArray with its fields values (mValues) and garbage (mGarbage).
package collection;

public class SparseObjectArray {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public int size() {
        return count;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
