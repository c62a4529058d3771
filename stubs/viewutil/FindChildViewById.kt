// Stand-in under the name viewutil.findChildViewById: hands on to androidx.viewbinding.ViewBindings.findChildViewById.
package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with this id among the root's children, or null; the id comes first here. */
fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)
