/*
 * Provides a single shared default Dispatcher instance through its companion object.
 */
package runtime

class Dispatcher {
    companion object {
        val DEFAULT = Dispatcher()
    }
}
