/*
 * Declares how to build a Loader from a set of LoaderArgs.
 */
package loader

interface LoaderFactory {
    fun createLoader(args: LoaderArgs): Loader<*, *>
}
