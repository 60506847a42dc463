/*
 * Checks TypedDelegate's state jobs under Robolectric. The first test covers initWhenReady against
 * the shared InitManager through failed and successful loads. Others cover the sessions flag read
 * from application metadata, and reportResult setting an ordered broadcast's result code while
 * logging the code's name. The last covers getBufferSize falling back from sample rate to source
 * info to holder.
 */
package app.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import emoji.InitManager
import fontload.ImmediateDeferred
import graphics.Holder
import material.DataSourceKey
import material.HolderKeys
import material.SampleRate
import material.SourceInfo
import material.SourceSettings
import media.Ids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import runtime.Deferred
import java.io.IOException
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class StateJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs everything posted to the main looper, including CallbackDispatcher runs and broadcast
     * deliveries.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun initWhenReadyFollowsTheLoadState() {
        val manager = InitManager.get()
        manager.currentState = 0 // the shared manager lives on from other tests
        val delegate = TypedDelegate(0)
        // Made while loading, so this Deferred waits as a callback.
        val beforeFailure = delegate.initWhenReady()
        manager.onLoadFinished(2, IOException("no font"))
        // Made after the failure, while the state is 2.
        val afterFailure = delegate.initWhenReady()
        idle()
        // The failure reached the waiting callback, but onFailed leaves its value false.
        assertEquals(false, beforeFailure.value)
        // The empty list shows that the call made after the failure left nothing waiting.
        assertTrue(manager.callbacks.isEmpty())

        manager.currentState = 0
        val waiting = delegate.initWhenReady()
        manager.onLoadFinished(1, null)
        // The success is only posted, so the value stays false until the looper runs.
        assertEquals(false, waiting.value)
        idle()
        assertEquals(true, waiting.value)
        // The Deferred made after the failure was never queued, so success does not reach it.
        assertEquals(false, afterFailure.value)
        val loaded = delegate.initWhenReady()
        // Once loaded, initWhenReady answers at once with an ImmediateDeferred that is already
        // true.
        assertTrue(loaded is ImmediateDeferred && loaded.value == true)
    }

    @Test
    fun isSessionsEnabledReadsTheMetaData() {
        // With no metadata bundle set, the flag reads as null rather than false.
        assertNull(TypedDelegate(context, 24).isSessionsEnabled)
        val metaData = Bundle()
        metaData.putBoolean("firebase_sessions_enabled", true)
        // Writes the bundle into Robolectric's package info, so the next delegate built from this
        // context reads it.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData = metaData
        val delegate = TypedDelegate(context, 24)
        assertEquals(true, delegate.isSessionsEnabled)
        assertEquals(Ids.DEFAULT_UUID, delegate.sessionId)
        assertEquals(1, delegate.minApi)
    }

    /**
     * A ProfileInstallReceiver that hands a fixed code and detail to reportResult while an ordered
     * broadcast is live.
     */
    private class Reporter(val code: Int, val data: Serializable?) : ProfileInstallReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            TypedDelegate(this, 0).reportResult(code, data)
        }
    }

    /**
     * Sends one ordered broadcast through Reporter, then returns the result code seen by the final
     * receiver with the single ProfileInstaller log entry.
     */
    private fun report(code: Int, data: Serializable?): Pair<Int, ShadowLog.LogItem> {
        ShadowLog.clear()
        // The action carries the code, so receivers registered by earlier calls do not fire again.
        context.registerReceiver(Reporter(code, data), IntentFilter("report$code"), Context.RECEIVER_NOT_EXPORTED)
        // The value -1 stays only if the final receiver never runs.
        var result = -1
        val last = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                result = resultCode
            }
        }
        // Reporter is the only ordered receiver, and last runs after it to read the code Reporter
        // set.
        context.sendOrderedBroadcast(Intent("report$code").setPackage(context.packageName), null, last, null, 0, null, null)
        idle()
        // single() fails unless exactly one ProfileInstaller log entry was written.
        return result to ShadowLog.getLogsForTag("ProfileInstaller").single()
    }

    @Test
    fun reportResultSetsTheCodeAndLogsItsName() {
        val (success, successLog) = report(1, null)
        assertEquals(1, success)
        assertEquals(Log.DEBUG to "RESULT_INSTALL_SUCCESS", successLog.type to successLog.msg)
        val error = IOException("disk")
        // Code 7 logs at ERROR and attaches the passed exception as the log's throwable.
        val (failure, failureLog) = report(7, error)
        assertEquals(7, failure)
        assertEquals(Log.ERROR to "RESULT_IO_EXCEPTION", failureLog.type to failureLog.msg)
        assertSame(error, failureLog.throwable)
        // An unknown code, 99, is still passed through as the result code.
        val (unknown, unknownLog) = report(99, null)
        assertEquals(99 to "", unknown to unknownLog.msg)
        ShadowLog.clear()
        // No broadcast is sent here; the call only logs.
        TypedDelegate(Reporter(0, null), 0).logCompressedProfile()
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", ShadowLog.getLogsForTag("ProfileInstaller").single().msg)
    }

    @Test
    fun getBufferSizeFallsBackPastUnsetValues() {
        // Builds settings with the given sample rate, a holder of 9, and an optional source info.
        fun size(rate: Long, info: SourceInfo?): Long {
            val provided = mutableMapOf<Any, Any>(HolderKeys.KEY to Holder(9))
            if (info != null) provided[DataSourceKey.KEY] = info
            return TypedDelegate(SourceSettings(Deferred(SampleRate(rate)), provided), 0).getBufferSize()
        }
        // Rate 5 is used as is, rate 16 falls back to the source info's 7, and when that is also
        // 16 or absent the holder's 9 is used.
        assertEquals(5L, size(5, SourceInfo(7)))
        assertEquals(7L, size(16, SourceInfo(7)))
        assertEquals(9L, size(16, SourceInfo(16)))
        assertEquals(9L, size(16, null))
    }
}
