/*
 * Collects the chapters chosen for a smart paper selection and writes them into the
 * SmartSelectViewModel state that the Compose screen reads. Chapters arrive in two ways. A picker
 * launched through pickerLauncher returns RESULT_OK, and its lists are then read back from
 * ChapterCache. A sticky IxreRixEvent can also carry a single chapter. Both paths set the tab
 * index and copy it into viewModel.state.chapterTabIndex, along with either the textbook fields or
 * the area chapters. pickerLauncher is assigned in initData, and it must be assigned before
 * anything launches the picker.
 */
package com.callalio.paper.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import cache.ChapterCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.kt.ChapterBean
import app.login.model.IxreRixEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import select.SmartSelectViewModel
import app.ui.theme.AppTheme
import java.util.ArrayList

@Route(path = "/paper/IxreRixActivity")
class IxreRixActivity : BaseComposeActivity() {
    /**
     * Built on first use and scoped to this activity through ViewModelProviders.of(this), so the
     * state survives configuration changes.
     */
    val viewModel: SmartSelectViewModel
        by lazy { ViewModelProviders.of(this).get(SmartSelectViewModel::class.java) }

    var selectedTextbookVersion: String? = null
    var selectedTextbook: String? = null
    var selectedChapters: ArrayList<ChapterBean>? = null
    var tabIndex = 0
    var areaChapters: ArrayList<ChapterBean>? = null
    var selectedArea: String? = null
    var selectedAreaName: String? = null
    lateinit var pickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Only another name for pickerLauncher, so reading it before initData throws just as the
     * lateinit field does.
     */
    val chapterResult get() = pickerLauncher

    override fun getContent(): @Composable () -> Unit = {
        AppTheme {
            // IxreRixComposable(this) returns a composable lambda, which is invoked here; that
            // lambda can read this activity's fields and launcher.
            IxreRixComposable(this)()
        }
    }

    override fun initData() {
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The picker hands its lists back through ChapterCache rather than the result
                // Intent; a null cache becomes an empty list.
                val chapterList = ChapterCache.showChapters ?: arrayListOf()
                selectedTextbookVersion = it.data?.getStringExtra("selected_textbook_version")
                selectedTextbook = it.data?.getStringExtra("selected_textbook")
                // A missing extra or null data both give tab 0.
                tabIndex = it.data?.getIntExtra("tab_index", 0) ?: 0
                // Clear then addAll replaces the shown chapters instead of appending to them.
                viewModel.state.chapterShowList.clear()
                viewModel.state.chapterShowList.addAll(chapterList)
                viewModel.state.chapterTabIndex = tabIndex
                selectedChapters = ChapterCache.textbookChapters ?: arrayListOf()
                areaChapters = ChapterCache.areaChapters ?: arrayListOf()
            }
        }
    }

    /**
     * Because the event is sticky, one posted before registration is still delivered; it is taken
     * away once read, so a later opening does not get it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: IxreRixEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // An event with no chapter is still removed but changes nothing else.
        event.chapterBean?.let {
            // Unlike the picker result, this appends one chapter to the list already shown.
            viewModel.state.chapterShowList.add(it)
            tabIndex = event.tabIndex
            viewModel.state.chapterTabIndex = tabIndex
            // The area values come from the Intent that started this activity, not from the event.
            selectedArea = intent.getStringExtra("selected_area")
            selectedAreaName = intent.getStringExtra("selected_area_name")
            // Tab 1 takes the area chapters; any other index is treated as the textbook tab and
            // takes version and textbook ids from the event.
            if (tabIndex == 1) areaChapters = ChapterCache.areaChapters
            else {
                selectedTextbookVersion = event.selectedVersionId
                selectedTextbook = event.selectedTbId
                selectedChapters = ChapterCache.textbookChapters
            }
        }

    }

    override fun initView() {}
}
