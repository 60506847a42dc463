/*
 * Tests whether a path equals a root or lies beneath it, so '/a/filesX' is not under '/a/files'.
 */
package files

object RootConfig {
    fun contains(path: String, rootPath: String): Boolean =
        path == rootPath || path.startsWith(if (rootPath.endsWith("/")) rootPath else "$rootPath/")
}
