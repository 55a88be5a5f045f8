package compat

/** androidx's ContextCompat colour lookup (ColorCompat.Impl) under the names the message list reads. */
object ContextHelper {
    object ColorResolver {
        @JvmStatic
        fun getColor(context: android.content.Context, id: Int): Int = ColorCompat.Impl.getColor(context, id)
    }
}
