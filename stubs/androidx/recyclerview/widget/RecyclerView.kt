// Stand-in for androidx.recyclerview's RecyclerView: the served one has no public static
// dispatchChildDetached. Only what this project calls: a ViewGroup that is told when a child
// detaches.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

open class RecyclerView(context: Context) : ViewGroup(context) {
    /**
     * Lays out nothing, unlike RecyclerView, which positions children through its LayoutManager.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    open fun onChildDetachedFromWindow(child: View) {
    }

    companion object {
        @JvmStatic
        fun dispatchChildDetached(child: View) {
            (child.parent as? RecyclerView)?.onChildDetachedFromWindow(child)
        }
    }
}
