/*
 * Captures List<PickerAreaBean?>? as a TypeToken so Gson can deserialize such lists.
 */
package app.gson

import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.PickerAreaBean

class PickerAreaListToken : TypeToken<List<PickerAreaBean?>?>()
