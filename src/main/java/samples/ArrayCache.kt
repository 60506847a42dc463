/*
 * Constructed from an integer capacity, and declares no members of its own.
 */
package samples

class ArrayCache(capacity: Int)
