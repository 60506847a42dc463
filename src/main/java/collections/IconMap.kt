/*
 * A HashMap from string keys to integer values, created with the given initial capacity.
 */
package collections

class IconMap(initialCapacity: Int) : HashMap<String, Int>(initialCapacity)
