/*
 * Builds a JSON event from the opening page's class name plus each id that is not null, and sends
 * it through DataAPI's track as M_BIG_DATA.
 */
package util

import android.content.Context
import com.soldatix.autotrack.android.sdk.DataAPI
import org.json.JSONObject

/** Reports which subject / tree node a page was opened for (M-site data), through DataAPI. */
object ARouterUtils {
    fun submitMBigData(
        context: Context, subjectId: String?, questionId: String?, paperId: String?,
        parentId: String?, childId: String?, treeId: String?
    ) {
        val data = JSONObject()
        data.put("page", context.javaClass.simpleName)
        // A null id is left out of the object, while an empty string is still written.
        subjectId?.let { data.put("subjectId", it) }
        paperId?.let { data.put("paperId", it) }
        questionId?.let { data.put("questionId", it) }
        parentId?.let { data.put("parentId", it) }
        childId?.let { data.put("childId", it) }
        treeId?.let { data.put("treeId", it) }
        DataAPI.getInstance().track("M_BIG_DATA", data, 0)
    }
}
