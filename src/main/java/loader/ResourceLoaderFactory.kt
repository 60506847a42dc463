/*
 * Holds an integer type code that is fixed at construction.
 */
package loader

class ResourceLoaderFactory(val type: Int)
