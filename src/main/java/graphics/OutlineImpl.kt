/*
 * An Outline that keeps the PathHolder it was built with.
 */
package graphics

class OutlineImpl(val path: PathHolder) : Outline()
