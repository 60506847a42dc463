/*
 * A marker interface for loaders, generic in two types and with no members.
 */
package loader

interface Loader<A, B>
