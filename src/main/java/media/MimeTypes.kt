/*
 * Treats a MIME type as an image when it is non-null and starts with 'image/'; the check is
 * case-sensitive.
 */
package media

object MimeTypes {
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image/")
}
