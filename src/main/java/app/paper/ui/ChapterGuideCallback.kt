package app.paper.ui

import com.callalio.paper.activity.ChapterSelectQuesActivity
import router.FloatHashHelper

/** Click on the basket float of the chapter screen: opens the question cart for its subject. */
class ChapterGuideCallback(private val activity: ChapterSelectQuesActivity) : () -> Unit {
    override fun invoke() {
        FloatHashHelper.navigate("/main/QuesCartActivity", "subject_id", activity.subjectId)
    }
}
