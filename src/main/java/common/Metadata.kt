/*
 * An empty marker class with no state, so instances differ only by identity.
 */
package common

class Metadata
