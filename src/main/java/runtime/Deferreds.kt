/*
 * Wraps a starting value in a new Deferred and returns it.
 */
package runtime

object Deferreds {
    fun create(value: Any?, dispatcher: Dispatcher): Deferred = Deferred(value)
}
