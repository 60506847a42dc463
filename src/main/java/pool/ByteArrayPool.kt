/*
 * Recycles byte arrays. get removes and returns the first pooled array at least as large as asked,
 * not the closest fit, or else allocates one of the exact size.
 */
package pool

class ByteArrayPool {
    private val arrays = ArrayList<ByteArray>()

    @Synchronized
    fun <T> get(arrayClass: Class<T>, size: Int): T {
        val pooled = arrays.firstOrNull { it.size >= size }
        if (pooled != null) {
            arrays.remove(pooled)
        }
        // Class.cast throws ClassCastException unless arrayClass is the ByteArray class.
        return arrayClass.cast(pooled ?: ByteArray(size))
    }

    @Synchronized
    fun put(array: ByteArray) {
        arrays.add(array)
    }
}
