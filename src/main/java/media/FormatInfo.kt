/*
 * Carries a MIME type string for a format, which may be null.
 */
package media

class FormatInfo(val mimeType: String?)
