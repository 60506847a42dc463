/*
 * A Loader with one shared default instance kept in its companion object.
 */
package loader

class DataUrlLoader : Loader<Any, Any> {
    companion object {
        val DEFAULT = DataUrlLoader()
    }
}
