/*
 * Pairs a Deferred with an owner, and a successful load sets the Deferred's value to true.
 */
package fontload

import runtime.Deferred

class LockedTask(val deferred: Deferred, val owner: Any) {
    fun onLoaded() {
        deferred.value = true
    }

    fun onFailed(throwable: Throwable?) {
    }
}
