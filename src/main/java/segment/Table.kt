/*
 * An empty class with no state, so instances differ only by identity.
 */
package segment

class Table
