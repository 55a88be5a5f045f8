package codec

import app.codec.Base64Codec

/** Base64 decoding under the names the member pages import. */
typealias Base64Util = Base64Codec

fun decodeBase64(text: String): String = Base64Codec.decodeBase64(text)
