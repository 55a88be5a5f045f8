/*
 * Gives Gson the full generic type HashMap<String, List<ScenesQuesTypeBean>>, which a plain class
 * reference loses to erasure.
 */
package app.ixrerix

import com.google.gson.reflect.TypeToken
import com.callalio.paper.bean.ScenesQuesTypeBean

class ScenesQuesTypeMapToken : TypeToken<HashMap<String, List<ScenesQuesTypeBean>>>()
