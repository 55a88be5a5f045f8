/*
 * Captures the full generic map type so Gson can deserialize into it.
 */
package ui.paperinfo

import com.google.gson.reflect.TypeToken
import com.callalio.paper.bean.ScenesQuesTypeBean

class ScenesQuesTypeMapToken : TypeToken<HashMap<String, List<ScenesQuesTypeBean>>>() {}
