/*
 * Shows a Compose screen whose view model holds a list of chapters to display. That list is seeded
 * from launch extras and replaced whenever an activity started through the result launcher
 * finishes with RESULT_OK. initData reads the launch extras first, then registers the launcher,
 * which is exposed as chapterResult. The launcher's callback overwrites the same textbook, tab and
 * list fields that the launch path set. The companion function gives outside code access to the
 * private view model.
 */
package com.callalio.paper.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.kt.ChapterBean
import ui.paperinfo.PaperInfoHomeViewModel
import app.ui.theme.AppTheme
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider

@Route(path = "/paper/PaperInfoHomeActivity")
class PaperInfoHomeActivity : BaseComposeActivity() {

    private val viewModel: PaperInfoHomeViewModel by lazy {
        ViewModelProvider(this)[PaperInfoHomeViewModel::class.java]
    }
    /**
     * This is assigned only in initData, so reading chapterResult before then throws. AndroidX
     * requires the registration to happen before the activity reaches STARTED.
     */
    private lateinit var resultLauncher :ActivityResultLauncher<Intent>
    // the chapter picker's launcher, as ChapterSelectLauncherLambda names it
    val chapterResult get() = resultLauncher
    var chapters: ArrayList<ChapterBean>? = null
    var textbookVersion: String? = null
    var textbook: String? = null
    var tabIndex: Int = 0
    var selectedArea:String? =null
    var selectedAreaName:String? =null
    var knowledgeList:ArrayList<ChapterBean>? = null
    override fun initData() {
        // The launch extra is a single ChapterBean. Without it, none of the other extras are read,
        // and every field keeps its default, with tabIndex staying 0.
        val selected = intent.getSerializableExtra("selected_list") as ChapterBean?
        if (selected != null) {
            viewModel.state.chapterShowList.add(selected)
            tabIndex = intent.getIntExtra("tab_index",0)
            selectedArea = intent.getStringExtra("selected_area")
            selectedAreaName = intent.getStringExtra("selected_area_name")
            // Tab 1 takes the knowledge list path. Any other value, such as 0 or 2, takes the
            // textbook path, and the fields of the other path stay null.
            if (tabIndex==1){
                knowledgeList = intent.getSerializableExtra("knowledge_list") as? ArrayList<ChapterBean>
            }else{
                textbookVersion = intent.getStringExtra("selected_textbook_version")
                textbook = intent.getStringExtra("selected_textbook")
                chapters = intent.getSerializableExtra("chapters") as? ArrayList<ChapterBean>
            }
        }

        // Results other than RESULT_OK are ignored, so the existing state is left unchanged.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode== RESULT_OK){
                // Here "selected_list" is read as a whole list. If it is missing or of another
                // type, the list is empty and the shown chapters get cleared.
                val newChapterList =  result.data?.getSerializableExtra("selected_list") as? ArrayList<ChapterBean> ?: arrayListOf()
                textbookVersion = result.data?.getStringExtra("selected_textbook_version")
                textbook = result.data?.getStringExtra("selected_textbook")
                // A result with no data intent falls back to tab 0.
                tabIndex = result.data?.getIntExtra("tab_index", 0) ?: 0
                // Clearing and refilling keeps the view model's existing list object rather than
                // assigning a new one.
                viewModel.state.chapterShowList.clear()
                viewModel.state.chapterShowList.addAll(newChapterList)
                // The view model's tab index is set only in this callback. initData leaves it
                // untouched.
                viewModel.state.chapterTabIndex = tabIndex
                @Suppress("UNCHECKED_CAST")
                chapters = result.data?.getSerializableExtra("chapters") as? ArrayList<ChapterBean> ?:null
                @Suppress("UNCHECKED_CAST")
                knowledgeList = result.data?.getSerializableExtra("knowledge_list") as? ArrayList<ChapterBean> ?:null

            }
        }
    }

    override fun loadData() {
    }

    override fun getContent(): @Composable (() -> Unit) {
        return {
            AppTheme {
                CommonSnackBarView(this)
            }
        }
    }

    companion object {
        // the view model, as ChapterSelectLauncherLambda reads it
        fun getViewModel(activity: PaperInfoHomeActivity) = activity.viewModel
    }
}
