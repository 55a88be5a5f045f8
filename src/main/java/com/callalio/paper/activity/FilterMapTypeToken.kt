/*
 * Captures the generic map type so Gson can rebuild saved filters.
 */
package com.callalio.paper.activity

import com.google.gson.reflect.TypeToken

class FilterMapTypeToken: TypeToken<MutableMap<String, String>>(){

}
