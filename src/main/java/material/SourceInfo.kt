/*
 * Wraps a single long value in its own named type.
 */
package material

class SourceInfo(val value: Long)
