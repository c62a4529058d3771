package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null when building the handler throws; runCatching catches any failure during initialisation.
 */
private val MainThreadHandler: kotlinx.coroutines.android.HandlerDispatcher? =
    runCatching { asyncHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

/**
 * Creates a handler on [looper] whose messages are asynchronous, looked up
 * by reflection; falls back to a plain handler when no such constructor exists.
 */
fun asyncHandler(looper: Looper): Handler {
    // From API 28 the static createAsync factory exists; it is invoked through reflection.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType,
        )
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
    // No callback, and true to make messages asynchronous.
    return constructor.newInstance(looper, null, true)
}
