/*
 * Gson type token that carries the generic Map<String, String> type, so string maps can be
 * deserialized.
 */
package teldetix.home

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
