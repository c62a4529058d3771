package util

import java.util.concurrent.atomic.AtomicInteger

/** Number of started PlayerActivity instances (incremented in onStart, decremented in onDestroy). */
object ActivePlayers {
    @JvmField
    val count = AtomicInteger(0)
}
