/*
 * Runnable that tells each callback how a load ended: state 1 calls onLoaded, and any other state
 * calls onFailed with the throwable.
 */
package com.google.android.gms.common.api.internal

import fontload.LockedTask

class CallbackDispatcher(val callbacks: List<LockedTask>, val state: Int, val throwable: Throwable?) : Runnable {
    override fun run() {
        for (callback in callbacks) {
            if (state == 1) callback.onLoaded() else callback.onFailed(throwable)
        }
    }
}
