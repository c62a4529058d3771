// Stand-in under the shrunk name R.f: androidx.activity.result.contract.ActivityResultContract.SynchronousResult
// (its value renamed a).
package R

import androidx.activity.result.contract.ActivityResultContract

typealias f = ActivityResultContract.SynchronousResult<*>

/** getValue() */
val ActivityResultContract.SynchronousResult<*>.a: Any?
    get() = value
