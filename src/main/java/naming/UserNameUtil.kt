package naming

import app.codec.Base64Codec

/** The stored user name, once decrypted, is Base64: this gives the name to show. */
object UserNameUtil {
    fun format(decrypted: String): String = Base64Codec.decodeBase64(decrypted)
}
