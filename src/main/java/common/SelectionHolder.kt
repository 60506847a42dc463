/*
 * Records selected indices in a hash set, so selecting an index twice keeps one entry.
 */
package common

class SelectionHolder(capacity: Int) {
    val selected = HashSet<Int>(capacity)

    fun select(index: Int) {
        selected.add(index)
    }
}
