package com.callalio.paper.activity

import android.content.Intent

/** A recommended keyword on the search page starts a search for it. */
class RecommendClickListener(private val activity: SearchRecordActivity) : (String) -> Unit {
    override fun invoke(keyword: String) {
        activity.startActivity(Intent(activity, SearchPaperQuesActivity::class.java).putExtra("KEYWORD", keyword))
    }
}
