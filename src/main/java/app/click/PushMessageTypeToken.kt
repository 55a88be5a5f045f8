/*
 * Gson TypeToken subclass that captures the PushMessageBean type for deserialization.
 */
package app.click

import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.PushMessageBean

class PushMessageTypeToken : TypeToken<PushMessageBean>() {
}
