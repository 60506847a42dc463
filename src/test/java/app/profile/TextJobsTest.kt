/*
 * Checks TypedDelegate's text jobs under Robolectric. These cover JSON output through custom
 * encoders, content Uris built from the longest matching root, image support codes by MIME type,
 * and cipher lookup.
 */
package app.profile

import android.net.Uri
import crypto.CipherResolver
import embedding.ResourceSet
import json.JsonOptions
import media.FormatInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class TextJobsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private class Point(val x: Int, val label: String?)

    /**
     * Point uses an object encoder, UUID uses a value encoder that writes its string form, and any
     * other class throws.
     */
    private fun json(value: Any?, ignoreNulls: Boolean) = TypedDelegate(
        JsonOptions(
            objectEncoders = mapOf(Point::class.java to { p -> mapOf("x" to (p as Point).x, "label" to p.label) }),
            valueEncoders = mapOf(UUID::class.java to { id -> id.toString() }),
            fallbackEncoder = { throw IOException("no encoder") },
            ignoreNulls = ignoreNulls
        ), 0
    ).toJsonString(value)

    @Test
    fun toJsonStringWritesValuesAndEncodedObjects() {
        val value = mapOf("s" to "a", "n" to 1.5, "l" to listOf(null, true), "p" to Point(3, null), "id" to UUID(0, 1))
        val id = "00000000-0000-0000-0000-000000000001"
        // With ignoreNulls, Point's null label is dropped, yet the null inside the list is still
        // written.
        assertEquals("""{"s":"a","n":1.5,"l":[null,true],"p":{"x":3},"id":"$id"}""", json(value, true))
        assertEquals("""{"p":{"x":3,"label":null}}""", json(mapOf("p" to Point(3, null)), false))
    }

    @Test
    fun toJsonStringKeepsTextWrittenBeforeAFailingEncoder() {
        // The expected text is what was written before Any() reached the throwing fallback.
        assertEquals("[1", json(listOf(1, Any()), false))
    }

    @Test
    fun getUriForFileUsesTheLongestRoot() {
        val files = tmp.newFolder("files")
        val nested = File(files, "my docs").apply { mkdirs() }
        val delegate = TypedDelegate(ResourceSet(mapOf("all" to files, "my docs" to nested)), 0)
        // The space in 'a b' is written as %20, and the path begins with the root name 'all'.
        assertEquals(Uri.parse("content://auth/all/a%20b/c.txt"), delegate.getUriForFile(File(files, "a b/c.txt"), "auth"))
        // This file lies under both roots, and the longer path, my docs, wins.
        assertEquals(Uri.parse("content://auth/my%20docs/d.txt"), delegate.getUriForFile(File(nested, "d.txt"), "auth"))
        val sibling = File(tmp.newFolder("filesX"), "a")
        // filesX shares the prefix 'files' without being inside it, so no root matches and the
        // call throws.
        assertThrows(IllegalArgumentException::class.java) { delegate.getUriForFile(sibling, "auth") }
    }

    @Test
    fun getImageFormatSupportByMimeType() {
        // The seven still-image types expect 4, GIF expects 1, and video or a null type expects 0.
        val expected = listOf("image/png", "image/jpeg", "image/webp", "image/bmp", "image/avif", "image/heic", "image/heif")
            .associateWith { 4 } + mapOf("image/gif" to 1, "video/mp4" to 0, null to 0)
        for ((mimeType, support) in expected) {
            assertEquals(mimeType, support, TypedDelegate(0).getImageFormatSupport(FormatInfo(mimeType)))
        }
    }

    @Test
    fun getCipherFindsTheTransformationOrThrows() {
        val delegate = TypedDelegate(CipherResolver(), 0)
        // A supported transformation yields a Cipher that reports it as its algorithm.
        assertEquals("AES/GCM/NoPadding", (delegate.getCipher("AES/GCM/NoPadding") as Cipher).algorithm)
        assertThrows(NoSuchAlgorithmException::class.java) { delegate.getCipher("NoSuch/Mode/Padding") }
    }
}
