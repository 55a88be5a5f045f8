/*
 * Shows the answer sheet layout with empty setup hooks; paperId is read lazily from the intent,
 * with a fallback when absent.
 */
package com.callalio.homework.activity

import com.callalio.common.base.BaseActivity
import com.callalio.homework.R

class SheetSettingActivity : BaseActivity(){
    private val paperId by lazy { intent.getStringExtra("paperId") ?: "" }
    override fun getLayoutId() = R.layout.activity_answer_sheet

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
