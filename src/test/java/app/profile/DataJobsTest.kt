/*
 * Checks TypedDelegate's data jobs under Robolectric. The first test covers which Loader
 * createLoader returns for each type code. The second checks that createFrameInfo copies the seven
 * profile parts into ProfileData in order. The third covers the fixed answers a seek source gives
 * for one segment, and the last covers how a sample source over a single cue maps times to offsets
 * and items.
 */
package app.profile

import build.ProfileBuilder
import common.Metadata
import common.ProfileData
import loader.DataUrlLoader
import loader.LoaderAdapter
import loader.LoaderArgs
import loader.ResourceLoader
import loader.StreamLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import segment.SampleBuffer
import segment.Table
import table.TableEntry

@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    @Test
    fun createLoaderPicksByType() {
        val streams = TypedDelegate(5)
        // Type 5 gives a StreamLoader whose factory is the object the delegate wraps.
        assertSame(streams.delegate, (streams.createLoader(LoaderArgs()) as StreamLoader).factory)
        val resources = RuntimeEnvironment.getApplication().resources
        // Type 6, built with Resources, gives a ResourceLoader that wraps the shared DataUrlLoader
        // default.
        val loader = TypedDelegate(resources, 6).createLoader(LoaderArgs()) as ResourceLoader
        assertSame(resources, loader.resources)
        assertSame(DataUrlLoader.DEFAULT, loader.loader)
        // Type 7 falls back to a LoaderAdapter whose factory is the TypedDelegate itself.
        val other = TypedDelegate(7)
        assertSame(other, (other.createLoader(LoaderArgs()) as LoaderAdapter).factory)
    }

    @Test
    fun createFrameInfoKeepsThePartsInOrder() {
        val entries = List(4) { TableEntry() }
        val metadata = List(2) { Metadata() }
        val table = Table()
        val builder = ProfileBuilder(entries[0], entries[1], entries[2], entries[3], metadata[0], metadata[1], table)
        val data = TypedDelegate(builder, 0).createFrameInfo() as ProfileData
        val parts = listOf(data.firstEntry, data.secondEntry, data.thirdEntry, data.fourthEntry, data.firstMetadata, data.secondMetadata, data.table)
        // List concatenation builds the expected order: the four entries, then the two metadata
        // values, then the table.
        assertEquals(entries + metadata + table, parts)
    }

    @Test
    fun seekSourceDescribesOneSegment() {
        val buffer = SampleBuffer()
        val source = TypedDelegate(buffer, 0)
        // In order, the expected values are: start 0, end 1, block size 0, start time 0, maximum
        // equal to the 700 passed in, minimum 0, a default time one above Long.MIN_VALUE, and unit
        // duration 1.
        assertEquals(listOf(0L, 1L, 0L, 0L, 700L, 0L, -9223372036854775807L, 1L),
            listOf(source.getStartOffset(), source.getEndOffset(5), source.getBlockSize(5), source.getStartTime(0, 700),
                source.getMaxDuration(5, 700), source.getMinDuration(5, 700), source.getDefaultTime(5, 700), source.getUnitDuration(5, 700)))
        assertSame(buffer, source.getSampleBuffer(5))
        assertTrue(source.isSeekable())
    }

    @Test
    fun sampleSourceHasOneCue() {
        val cues = listOf("cue")
        val source = TypedDelegate(cues, 0)
        // Time -1 maps to index 0, time 0 maps to -1, and the version is 1.
        assertEquals(listOf(0, -1, 1), listOf(source.seekOffset(-1), source.seekOffset(0), source.getVersion()))
        assertEquals(0L, source.getOffset(0))
        // With one cue only index 0 exists, so index 1 fails the argument check.
        assertThrows(IllegalArgumentException::class.java) { source.getOffset(1) }
        // Time 0 returns the very cue list passed in, while time -1 gives an empty list rather
        // than null.
        assertSame(cues, source.getItemsOrEmpty(0))
        assertEquals(emptyList<Any>(), source.getItemsOrEmpty(-1))
    }
}
