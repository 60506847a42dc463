/*
 * A Loader that keeps the LoaderFactory it was built from.
 */
package loader

class LoaderAdapter(val factory: LoaderFactory) : Loader<Any, Any>
