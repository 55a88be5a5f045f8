/*
 * Holds identity and permission values as strings and flattens them into a JSONObject through
 * toSdkJson; the var fields can be changed before that call.
 */
package com.callalio.common.bean

import org.json.JSONObject

data class SdkIdentityBeans(
    var bookVersionId: String = "",
    val isTob: String = "",
    val schoolId: String = "",
    var eduId: String = "",
    var subjectId: String = "",
    //ToB权限
    val toBRights: String = "",
    //ToC权限
    val toCRights: String = "",
    var userId: String = "",
    var latestTrafficSourceType: String = "",
) {
    /**
     * Builds a new JSONObject on each call, so later field changes need another call.
     */
    fun toSdkJson(): JSONObject {
        return JSONObject().apply {
            put("book_version", bookVersionId)
            put("is_tob", isTob)
            put("school_id", schoolId)
            // eduId goes out under the key stage, not a name matching the field.
            put("stage", eduId)
            put("subject", subjectId)
            put("tob_rights", toBRights)
            put("toc_rights", toCRights)
            put("user_id", userId)
            put("latest_traffic_source_type", latestTrafficSourceType)
        }
    }

}
