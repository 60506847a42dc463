/*
 * An empty class with no state, passed as an outline argument.
 */
package unit

class LayoutDirection
