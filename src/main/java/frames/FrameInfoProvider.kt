/*
 * Declares a factory method that builds one frame-info object, typed as Any.
 */
package frames

interface FrameInfoProvider {
    fun createFrameInfo(): Any
}
