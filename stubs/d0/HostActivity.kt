// Stand-in under the name d0.HostActivity: androidx.fragment.app.FragmentActivity.
package d0

typealias HostActivity = androidx.fragment.app.FragmentActivity
