/*
 * Checks TypedDelegate's stream jobs under Robolectric. These cover big-endian and partial reads
 * with end-of-stream errors, skips that clamp at the end, a content Uri fetched through the
 * content resolver, and file encoding that borrows a pooled buffer and returns it. The last test
 * checks a ByteBuffer rewind.
 */
package app.profile

import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import encode.EncodeOptions
import header.EndOfStreamException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pool.ByteArrayPool
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class StreamJobsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Builds a reader over an in-memory stream, narrowing each int to a byte.
     */
    private fun reader(vararg bytes: Int) = TypedDelegate(ByteArrayInputStream(ByteArray(bytes.size) { bytes[it].toByte() }), 0)

    @Test
    fun readsBigEndianShortThenPartialThenEnd() {
        val reader = reader(0x01, 0x02, 7, 8)
        // Bytes 0x01 and 0x02 read big-endian give 1 * 256 + 2 = 258.
        assertEquals(258, reader.readUnsignedShort())
        val buffer = ByteArray(5)
        // Only two bytes remain, so readFully returns 2 and leaves the rest of the buffer zero.
        assertEquals(2, reader.readFully(buffer, 5))
        assertArrayEquals(byteArrayOf(7, 8, 0, 0, 0), buffer)
        // At the end of the stream, both reads throw instead of returning a count.
        assertThrows(EndOfStreamException::class.java) { reader.readFully(buffer, 5) }
        assertThrows(EndOfStreamException::class.java) { reader.readSingleByte() }
    }

    @Test
    fun skipStopsAtTheEndAndIgnoresNegativeCounts() {
        val reader = reader(1, 2, 3, 4, 5)
        // A negative count skips nothing and returns 0.
        assertEquals(0L, reader.skip(-1))
        assertEquals(2L, reader.skip(2))
        // Only 3 of the 5 bytes remain after skipping 2, so asking for 10 returns 3.
        assertEquals(3L, reader.skip(10))
    }

    @Test
    fun createDataFetcherLoadsTheContentBytes() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = Uri.parse("content://test/item")
        // Robolectric's content resolver serves these three bytes for the uri.
        shadowOf(resolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(4, 5, 6)))
        var loaded: Any? = null
        (TypedDelegate(resolver, 0).createDataFetcher(uri) as DataFetcher<Any>).loadData(Priority.NORMAL,
            object : DataFetcher.DataCallback<Any> {
                override fun onDataReady(data: Any?) { loaded = data }
                // A failure is rethrown, so the test fails with the real cause.
                override fun onLoadFailed(e: Exception) = throw e
            })
        assertArrayEquals(byteArrayOf(4, 5, 6), (loaded as InputStream).readBytes())
    }

    @Test
    fun encodeToFileCopiesAndReturnsTheBuffer() {
        val pool = ByteArrayPool()
        // Seeds the pool with one 65536-byte buffer for encodeToFile to borrow.
        val buffer = ByteArray(65536)
        pool.put(buffer)
        val encoder = TypedDelegate(pool, 0)
        // 150,000 bytes span three 65536-byte reads, which forces the copy to loop.
        val data = ByteArray(150_000) { it.toByte() }
        val file = tmp.newFile()
        assertTrue(encoder.encodeToFile(ByteArrayInputStream(data), file, EncodeOptions()))
        assertArrayEquals(data, file.readBytes())
        // Getting the same array back shows encodeToFile returned it to the pool.
        assertSame(buffer, pool.get(ByteArray::class.java, 65536))
        pool.put(buffer)
        // The temp root is a directory, so opening it for writing fails and encodeToFile returns
        // false.
        assertFalse(encoder.encodeToFile(ByteArrayInputStream(data), tmp.root, EncodeOptions()))
        // The buffer goes back to the pool even when the write fails.
        assertSame(buffer, pool.get(ByteArray::class.java, 65536))
    }

    @Test
    fun rewindAndGetResetsOnlyThePosition() {
        val buffer = ByteBuffer.allocate(8)
        // With limit 6 and position 4, only the position should change.
        buffer.limit(6).position(4)
        assertSame(buffer, TypedDelegate(buffer, 0).rewindAndGet())
        assertEquals(0, buffer.position())
        assertEquals(6, buffer.limit())
    }
}
