package com.callalio.main.activity

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** The page type (0 entrance, 1 fire test) as a state, as entranceExamContent reads it; the activity's own is private. */
internal val EntranceExamActivity.pageType: State<Int>
    get() = mutableStateOf(
        if (intent.getIntExtra("page_type", 2) == 2) EntranceExamActivity.TYPE_ENTRANCE else EntranceExamActivity.TYPE_FIRE
    )
