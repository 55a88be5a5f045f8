/*
 * Gson type token that keeps the nullable ArrayList<EnjoyBean> type for deserialization.
 */
package app.member

import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.EnjoyBean

import java.util.ArrayList

class EnjoyListToken : TypeToken<ArrayList<EnjoyBean>?>()
