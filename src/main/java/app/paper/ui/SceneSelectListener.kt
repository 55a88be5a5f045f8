package app.paper.ui

import androidx.appcompat.widget.AppCompatTextView
import app.popup.FilterPopupWindow
import com.callalio.paper.R
import com.callalio.paper.activity.GoodLessonActivity

/**
 * Scene filter of GoodLessonActivity: the picked scene becomes secondId (and the saved
 * GOOD_LESSON_SCENE filter), its name is shown, and the product list reloads from page 1.
 */
class SceneSelectListener(private val activity: GoodLessonActivity) : FilterPopupWindow.OnFilterItemSelectedListener {
    override fun onItemSelected(position: Int, productSceneName: String) {
        val scene = activity.scenes[position]
        activity.secondId = scene.id
        activity.sceneId = scene.id.toString()
        activity.filterParams["GOOD_LESSON_SCENE"] = scene.id.toString()
        (activity.findCachedView(R.id.mTvScene) as AppCompatTextView).text = productSceneName
        activity.pageIndex = 1
        activity.requestProductList()
    }
}
