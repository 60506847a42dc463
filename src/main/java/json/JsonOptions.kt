package json

import java.io.IOException

/**
 * An object encoder gives an object's named fields; a value encoder gives one plain value that
 * stands for the object. The fallback encodes any class that has neither.
 */
class JsonOptions(
    val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>> = emptyMap(),
    val valueEncoders: Map<Class<*>, (Any) -> Any?> = emptyMap(),
    val fallbackEncoder: (Any) -> Map<String, Any?> = { throw IOException("No encoder for ${it.javaClass}") },
    val ignoreNulls: Boolean = false
)
