/*
 * Checks TypedDelegate's view jobs under Robolectric. These cover pointer icons set by name on a
 * view, selection updates, child removal that reports a detach, outlines that keep a path, and a
 * fresh client adapter on each get.
 */
package app.profile

import adapter.ClientAdapter
import android.view.PointerIcon
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import client.ClientHolder
import common.SelectionHolder
import cursor.ViewHolderBinding
import embedding.IconTarget
import graphics.OutlineImpl
import graphics.PathHolder
import holder.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unit.Density
import unit.LayoutDirection

@RunWith(RobolectricTestRunner::class)
class ViewJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun setPointerIconTypeSetsTheNamedSystemIcon() {
        val target = IconTarget(context)
        val delegate = TypedDelegate(ViewHolderBinding(target), 0)
        // The codes are system pointer icon types passed to PointerIcon.getSystemIcon, and unknown
        // names expect 1000.
        val codes = mapOf("text" to 1008, "grab" to 1020, "resizeUpLeft" to 1017, "resizeDownLeft" to 1016, "unknown" to 1000)
        for ((name, code) in codes) {
            delegate.setPointerIconType(name)
            // The name is passed as the message so it identifies which mapping failed.
            assertEquals(name, PointerIcon.getSystemIcon(context, code), target.pointerIcon)
        }
    }

    @Test
    fun updateSelectionSelectsOnlyOnTrue() {
        val delegate = TypedDelegate(10)
        delegate.updateSelection(3, true)
        delegate.updateSelection(4, false)
        // Only index 3 is selected, because the false update does not add 4.
        assertEquals(setOf(3), (delegate.delegate as SelectionHolder).selected)
    }

    @Test
    fun removeChildAtRemovesAndReportsDetach() {
        val detached = ArrayList<View>()
        // Overrides the detach hook to record which child was reported.
        val list = object : RecyclerView(context) {
            override fun onChildDetachedFromWindow(child: View) {
                detached.add(child)
            }
        }
        val rows = List(3) { View(context) }
        rows.forEach(list::addView)
        TypedDelegate(list, 0).removeChildAt(1)
        // The remaining children keep their order, and only the removed middle row is reported as
        // detached.
        assertEquals(listOf(rows[0], rows[2]), List(list.childCount) { list.getChildAt(it) })
        assertEquals(listOf(rows[1]), detached)
    }

    @Test
    fun createOutlineHoldsThePath() {
        val path = PathHolder()
        val outline = TypedDelegate(path, 0).createOutline(0L, LayoutDirection(), Density())
        // Only the kept path is checked, whatever the size, direction and density.
        assertSame(path, (outline as OutlineImpl).path)
    }

    @Test
    fun getGivesANewAdapterOverTheClient() {
        val client = ClientHolder()
        val delegate = TypedDelegate(ContextHolder(client), 0)
        val adapter = delegate.get() as ClientAdapter
        assertSame(client, adapter.client)
        // A second get call returns a different adapter over the same client.
        assertNotSame(adapter, delegate.get())
    }
}
