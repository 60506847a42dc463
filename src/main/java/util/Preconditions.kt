/*
 * Throws IllegalArgumentException, with no message, when the argument check evaluates to false.
 */
package util

object Preconditions {
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }
}
