/*
 * Keeps one process-wide load state and a list of LockedTask callbacks waiting on it. When loading
 * finishes, onLoadFinished records the new state under the write lock. It then posts a
 * CallbackDispatcher to the main looper, so the callbacks run later on the main thread, not on the
 * caller's thread. The waiting list is then emptied, so callbacks told about one finish are not
 * dispatched again by the next.
 */
package emoji

import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.internal.CallbackDispatcher
import fontload.LockedTask
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class InitManager {
    val lock: ReadWriteLock = ReentrantReadWriteLock()
    val callbacks = ArrayList<LockedTask>()
    val handler = Handler(Looper.getMainLooper())

    /** 0 loading, 1 loaded, 2 failed. */
    @Volatile
    var currentState = 0

    fun getLoadState(): Int = currentState

    /** Called by the font loader when loading ends with state 1 or 2. */
    fun onLoadFinished(state: Int, throwable: Throwable?) {
        lock.writeLock().lock()
        try {
            currentState = state
            // The list is copied because the next line clears it before the posted dispatcher gets
            // to run on the main thread.
            handler.post(CallbackDispatcher(ArrayList(callbacks), state, throwable))
            callbacks.clear()
        } finally {
            lock.writeLock().unlock()
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every caller of get shares one instance for
         * the life of the process.
         */
        private val shared by lazy { InitManager() }

        fun get(): InitManager = shared
    }
}
