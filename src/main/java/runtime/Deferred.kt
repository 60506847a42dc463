/*
 * A mutable holder whose value is volatile, so a write on one thread is seen by reads on others.
 */
package runtime

open class Deferred(@Volatile var value: Any?)
