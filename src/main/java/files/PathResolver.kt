/*
 * Builds a resolver for an authority, with each root replaced by its canonical file. Later path
 * checks then compare resolved absolute paths; canonicalFile may throw IOException.
 */
package files

import embedding.ResourceSet
import java.io.File

class PathResolver(val authority: String, val roots: MutableMap<String, File>) {
    companion object {
        fun getStrategy(resourceSet: ResourceSet, authority: String): PathResolver =
            PathResolver(authority, resourceSet.roots.mapValuesTo(HashMap()) { it.value.canonicalFile })
    }
}
