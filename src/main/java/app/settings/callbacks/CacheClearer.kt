/*
 * Clears the image cache on the IO dispatcher, then Glide's memory cache, and reports the result
 * in a toast. The class is shaped as a two-argument function so it can be launched as a coroutine
 * block, and invoke passes clear() to runBlock.
 */
package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import android.widget.Toast
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheClearer(private val fragment: SettingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { clear() }

    suspend fun clear() {
        try {
            // Memory is cleared only after the IO step finishes. An exception from either step
            // shows the failure toast instead.
            withContext(Dispatchers.IO, ClearImageCacheCoroutine(fragment))
            com.bumptech.glide.Glide.get(fragment.requireContext()).clearMemory()
            Toast.makeText(fragment.requireContext(), "Cache cleared", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(fragment.requireContext(), "Cache clear failed", Toast.LENGTH_SHORT).show()
        }
    }
}
