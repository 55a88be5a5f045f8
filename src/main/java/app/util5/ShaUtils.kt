/*
 * Computes SHA-256 hex digests of strings and copies collections into arrays. sha256Hex encodes
 * the text as UTF-8, checks the algorithm name against SHA_ALGORITHMS, digests it with
 * MessageDigest and passes the bytes to AppUtils1.bytesToHex. Each failure is logged through
 * logError and falls back to an empty string or an empty byte array. Both toArray overloads size
 * their output from collection.size but follow the iterator, growing or trimming the array when
 * the element count differs from the reported size.
 */
package app.util5

import app.answersheet.AppUtils1
import app.compose.support.logError
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ShaUtils1 {
    @JvmField
    val SHA_ALGORITHMS = arrayOf("SHA-256", "SHA-384", "SHA-512")

    /**
     * Zero-length array shared by all empty results of the one-argument toArray.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOf<Any?>()

    /**
     * Scans SHA_ALGORITHMS for an exact, case-sensitive match of SHA-256, so it returns true while
     * the array holds that name.
     */
    @JvmStatic
    fun isSha256Supported(): Boolean {
        for (sha256 in SHA_ALGORITHMS) {
            if ("SHA-256" == sha256) return true
        }
        return false
    }

    @JvmStatic
    fun sha256Hex(content: String?): String {
        // Null or empty content is logged and yields an empty string without any hashing.
        if (content.isNullOrEmpty() || "SHA-256".isNullOrEmpty()) {
            logError("SHA", "content or algorithm is null.")
            return ""
        }
        if (isSha256Supported()) {
            // If UTF-8 encoding fails, the empty byte array is still digested below.
            val data = try {
                content.toByteArray(charset("UTF-8"))
            } catch (unused: UnsupportedEncodingException) {
                logError("SHA", "Error in generate SHA UnsupportedEncodingException")
                byteArrayOf()
            }
            val sha256 = "SHA-256"
            val bytes = if (data != null && sha256.isNotEmpty()) {
                if (isSha256Supported()) {
                    try {
                        // When no provider supplies SHA-256, the failure is logged and an empty
                        // byte array, not a digest, goes to bytesToHex.
                        val messageDigest = MessageDigest.getInstance(sha256)
                        messageDigest.update(data)
                        messageDigest.digest()
                    } catch (unused: NoSuchAlgorithmException) {
                        logError("SHA", "Error in generate SHA NoSuchAlgorithmException")
                        byteArrayOf()
                    }
                } else {
                    logError("SHA", "algorithm is not safe or legal")
                    byteArrayOf()
                }
            } else {
                logError("SHA", "content or algorithm is null.")
                byteArrayOf()
            }
            return AppUtils1.bytesToHex(bytes)
        } else {
            logError("SHA", "algorithm is not safe or legal")
            return ""
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        // The result is typed Array<Any?> and filled in iteration order.
        val size = collection.size
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any>(size)
                var i = 0
                // next counts the elements stored so far; the loop ends only when the iterator
                // runs out.
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // The collection grew while iterating: enlarge by about half
                        var newSize = (next * 3 + 1) ushr 1
                        // Example: next = 4 gives 13 ushr 1 = 6. When next * 3 + 1 overflows Int,
                        // ushr reads it as unsigned; for next = 1,500,000,000 this gives
                        // 102,516,352, which is not larger than next, so the size is capped at
                        // 2147483645. An array already at that cap throws OutOfMemoryError.
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // Fewer elements than reported: trim to the real count
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
        }
        // Reached when the reported size is zero or the iterator is empty from the start.
        return EMPTY_ARRAY
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        // A null target array throws NullPointerException before the collection is read.
        if (array == null) throw NullPointerException()
        val size = collection.size
        var i = 0
        if (size == 0) {
            // With nothing to copy, the first slot is nulled, so a caller scanning for a null end
            // marker sees no elements.
            if (array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                // Reuse the given array when it is large enough, else allocate one of the same component type
                @Suppress("UNCHECKED_CAST")
                var result: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    // newInstance keeps the runtime component type, so a String[] target yields a
                    // larger String[].
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                }
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            // When the caller's array is filled exactly, it is returned here with
                            // no null marker after the elements.
                            return result
                        }
                        // The collection grew while iterating: enlarge by about half
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        if (result === array) {
                            // Mark the end of the elements in the caller's array
                            array[next] = null
                            return array
                        }
                        // An array allocated here is trimmed to the real count, and the copy keeps
                        // its component type.
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
            // The collection reported elements but its iterator had none, so it is treated as
            // empty.
            if (array.isNotEmpty()) {
                array[0] = null
            }
        }
        return array
    }
}
