/*
 * Hosts QuesCartFragment in R.id.container for the subject taken from the "subject_id" extra,
 * falling back to the stored SUBJECT_ID.
 */
package com.callalio.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.main.R
import com.callalio.main.fragment.QuesCartFragment
import app.util8.PrefsHelper

/**
 * 试题篮
 */
@Route(path = "/main/QuesCartActivity")
class QuesCartActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_ques_cart
    }

    override fun initView() {
        val subjectId = intent.getIntExtra("subject_id", PrefsHelper.getInt("SUBJECT_ID"))
        val transaction = supportFragmentManager.beginTransaction()
        // Replacing rather than adding keeps a single fragment in the container.
        transaction.replace(R.id.container, QuesCartFragment.newInstance(subjectId))
        transaction.commit()
    }

    override fun initListener() {

    }

    override fun initData() {
    }
}
