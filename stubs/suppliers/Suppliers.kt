// Stand-ins under the shrunk names suppliers.*: com.google.common.base.Supplier, and memoizing suppliers that hand on to com.google.common.base.Suppliers.memoize.
package suppliers

import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.io.Serializable

typealias ValueSource = Supplier<Any?>

open class CachingSource(source: ValueSource) : ValueSource by Suppliers.memoize(source)

class SerializableCachingSource(source: ValueSource) : CachingSource(source), Serializable
