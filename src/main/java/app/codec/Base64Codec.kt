package app.codec

import android.util.Base64

/** Base64 (no line breaks) of a string's UTF-8 bytes, and back; used for the stored user name. */
object Base64Codec {
    @JvmStatic fun encodeBase64(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic fun decodeBase64(text: String): String =
        String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
}
