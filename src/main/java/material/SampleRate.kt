/*
 * Wraps a single long value in its own named type.
 */
package material

class SampleRate(val value: Long)
