/*
 * Declares a single start callback that takes no arguments and returns nothing.
 */
package work

interface ThreadUtils {
    fun onStart()
}
