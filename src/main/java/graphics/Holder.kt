/*
 * Wraps a single long value in its own named type.
 */
package graphics

class Holder(val value: Long)
