/*
 * Builds a weak-training card URL and opens it in a WebNoTitleActivity. The inputs are the stored
 * user id after BaseUtil.strDecrypt, the stored auth token, the comma-joined question ids and both
 * subject ids.
 */
package app.obledex.knowledge

import android.content.Context
import app.answersheet.AppUtils
import app.util8.PrefsHelper
import com.callalio.common.activity.WebNoTitleActivity
import com.callalio.util.BaseUtil
import kotlin.jvm.functions.Function0

class WeakTrainingLauncher(val model: ObleDexTrainingViewModel, val context: Context) : Function0<Unit> {
    override fun invoke() {
        val encryptedUserId = PrefsHelper.getString("USER_ID_STRING")
        val strDecrypt = BaseUtil.strDecrypt(encryptedUserId)
        val authToken = PrefsHelper.getString("AUTH_TOKEN")
        // Joins the question ids with commas.
        val join = model.state.quesList.joinToString(",", transform = QuestionIdMapper)
        val url = AppUtils.buildMakeCardUrl(
            Integer.parseInt(strDecrypt),
            "WEAK_TRAINING",
            join,
            model.subjectId,
            Integer.parseInt(model.subjectId2),
            authToken
        )
        WebNoTitleActivity.start(context, url)
    }
}
