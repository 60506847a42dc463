/*
 * An empty options class with no state, passed to encoders as an argument.
 */
package encode

class EncodeOptions
