package buffers

import java.util.concurrent.atomic.AtomicReference

/**
 * The pieces of Glide's ByteBufferUtil that app.compose.util.ComposeUtils' GIF-to-bytes step names (Glide keeps
 * them private): the shared temporary buffer, and a view of a buffer's backing array with its offset and limit.
 */
object ByteBuffers {
    @JvmField
    val BUFFER_REF = AtomicReference<ByteArray>()

    class ArrayView(@JvmField val data: ByteArray, @JvmField val offset: Int, @JvmField val limit: Int)
}
