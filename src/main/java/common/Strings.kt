/*
 * Joins two strings, with the first one followed by the second.
 */
package common

object Strings {
    fun concat(a: String, b: String): String = a + b
}
