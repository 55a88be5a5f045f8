/*
 * Gson type token for reading a JSON list into ArrayList<EnjoyBean>.
 */
package com.callalio.me.activity

import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.EnjoyBean

class EnjoyListTypeToken : TypeToken<ArrayList<EnjoyBean>>()
