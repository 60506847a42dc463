/*
 * Combines four flag values with bitwise OR; for example, 1, 2, 4 and 0 give 7.
 */
package renderer

object SupportFlags {
    fun create(a: Int, b: Int, c: Int, d: Int): Int = a or b or c or d
}
