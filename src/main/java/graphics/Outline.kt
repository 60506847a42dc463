/*
 * An open, empty base class that the outline types extend.
 */
package graphics

open class Outline
