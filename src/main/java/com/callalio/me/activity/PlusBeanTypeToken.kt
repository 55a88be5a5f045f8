/*
 * Gson type token for PlusBean, the same target type as PlusBeanToken.
 */
package com.callalio.me.activity

import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.PlusBean

class PlusBeanTypeToken : TypeToken<PlusBean>()
