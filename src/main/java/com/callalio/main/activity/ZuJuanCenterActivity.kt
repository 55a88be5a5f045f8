/*
 * Hosts one ZujuanCenterFragment as the whole screen, reachable by its router path. initView
 * copies the launch extras into the fragment's arguments and puts it into the layout container
 * under a fixed tag. onBackPressed looks the fragment up by that same tag and hands the back press
 * to it.
 */
package com.callalio.main.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanCenterFragment
import app.util8.PrefsHelper

@Route(path = "/main/ZuJuanCenterActivity")
class ZuJuanCenterActivity : BaseActivity() {

    override fun getLayoutId2() = R.layout.activity_intel_paper

    override fun initView() {
        // When the launcher passes no subject_id, the value saved under SUBJECT_ID in preferences
        // is used instead.
        val subjectId = intent.getIntExtra("subject_id", PrefsHelper.getInt("SUBJECT_ID"))
        val paperId = intent.getStringExtra("PAPER_ID")
        val sfId = intent.getStringExtra("SF_ID")
        val zuJuanType = intent.getStringExtra("ZUJUAN_TYPE")
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("subject_id", subjectId)
        // A missing ZUJUAN_TYPE becomes an empty string, while SF_ID and PAPER_ID are passed on
        // even when null.
        bundle.putString("ZUJUAN_TYPE", zuJuanType ?: "")
        bundle.putString("SF_ID", sfId)
        bundle.putString("PAPER_ID", paperId)
        val fragment: Fragment = ZujuanCenterFragment()
        fragment.arguments = bundle
        // The tag string must stay the same as the one onBackPressed searches for, or back presses
        // will find nothing.
        transaction.replace(R.id.zujuan_main,
                fragment,
                "ZujuanCenterFragment")
        transaction.commit()
    }

    override fun initData() {

    }

    override fun initListener() {
    }

    /**
     * There is no call to super, so the activity does not close by itself; if no tagged fragment
     * exists, the back press is ignored.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("ZujuanCenterFragment") as? ZujuanCenterFragment
        fragment?.checkBasketBeforeSave()
    }

}
