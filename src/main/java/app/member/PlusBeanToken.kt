/*
 * Gson type token that keeps the nullable PlusBean type for deserialization.
 */
package app.member

import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.PlusBean

class PlusBeanToken : TypeToken<PlusBean?>()
