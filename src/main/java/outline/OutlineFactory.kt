/*
 * Declares building an Outline from a size, a layout direction and a density.
 */
package outline

import graphics.Outline
import unit.Density
import unit.LayoutDirection

interface OutlineFactory {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline
}
