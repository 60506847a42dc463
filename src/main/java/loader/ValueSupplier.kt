/*
 * Declares a supplier that returns a non-null value on each get call.
 */
package loader

interface ValueSupplier {
    fun get(): Any
}
