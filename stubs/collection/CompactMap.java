// Stand-in under the name collection.CompactMap: androidx.collection.ArrayMap.
package collection;

import androidx.collection.ArrayMap;

public class CompactMap<K, V> extends ArrayMap<K, V> {
}
