// Stand-in under the shrunk name collection.ArrayMapCache: androidx.collection.SimpleArrayMap.
package collection;

import androidx.collection.SimpleArrayMap;

public class ArrayMapCache extends SimpleArrayMap<Object, Object> {
}
