/*
 * Streams a value as JSON through Android's JsonWriter. write chooses a form by runtime type: JSON
 * literals stay literals, maps become objects with toString keys, and collections and arrays
 * become arrays. Other classes go through the encoder tables, and whatever an encoder returns is
 * written again by the same dispatch. finish closes the writer and the Writer it wraps.
 */
package json

import java.io.IOException
import java.io.Writer

class JsonWriter(
    out: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    private val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    private val fallbackEncoder: (Any) -> Map<String, Any?>,
    private val ignoreNulls: Boolean
) {
    val writer = android.util.JsonWriter(out)

    @Throws(IOException::class)
    fun write(obj: Any?) {
        when {
            obj == null -> writer.nullValue()
            obj is Boolean -> writer.value(obj)
            obj is Number -> writer.value(obj)
            obj is String -> writer.value(obj)
            obj is Map<*, *> -> {
                writer.beginObject()
                for ((key, value) in obj) {
                    writer.name(key.toString())
                    write(value)
                }
                writer.endObject()
            }
            obj is Collection<*> -> {
                writer.beginArray()
                obj.forEach { write(it) }
                writer.endArray()
            }
            // Arrays of any element type, primitive ones included, are boxed element by element
            // into a list, so intArrayOf(1, 2) writes [1,2].
            obj.javaClass.isArray -> write((0 until java.lang.reflect.Array.getLength(obj)).map { java.lang.reflect.Array.get(obj, it) })
            else -> {
                // Encoders are looked up by exact runtime class, so a subclass does not match its
                // parent's entry.
                val valueEncoder = valueEncoders[obj.javaClass]
                val objectEncoder = objectEncoders[obj.javaClass]
                when {
                    // When a class has both kinds of encoder, the object encoder wins.
                    objectEncoder != null -> writeFields(objectEncoder(obj))
                    valueEncoder != null -> write(valueEncoder(obj))
                    else -> writeFields(fallbackEncoder(obj))
                }
            }
        }
    }

    private fun writeFields(fields: Map<String, Any?>) {
        writer.beginObject()
        for ((name, value) in fields) {
            // Nulls are dropped only here, in encoder-produced fields; nulls inside plain maps and
            // collections are always written.
            if (value != null || !ignoreNulls) {
                writer.name(name)
                write(value)
            }
        }
        writer.endObject()
    }

    /** Ends the document; throws when it is incomplete. */
    @Throws(IOException::class)
    fun finish() {
        writer.close()
    }
}
