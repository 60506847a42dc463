/*
 * A Loader that holds its ResourceLoaderFactory together with an integer type code.
 */
package loader

class StreamLoader(val factory: ResourceLoaderFactory, val type: Int) : Loader<Any, Any>
