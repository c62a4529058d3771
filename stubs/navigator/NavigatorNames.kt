// Stand-ins under the names navigator.NavigatorName and navigator.NavigatorNameCache: androidx.navigation.Navigator.Name and
// the class-to-name cache NavigatorProvider keeps privately.
package navigator

typealias NavigatorName = androidx.navigation.Navigator.Name

object NavigatorNameCache {
    @JvmField
    val names: MutableMap<Class<*>, String?> = HashMap()
}
