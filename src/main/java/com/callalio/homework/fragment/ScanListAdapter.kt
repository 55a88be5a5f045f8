/*
 * Binds scan results to list rows, laying out each row by its status string. A successful scan
 * shows name, student number and score. The failure statuses show an orange label and shift the
 * main block down. The info-mismatch status also shows its score and the control area, with a
 * click handler on the mismatch button. For every row the scanned image, the formatted creation
 * time and a click handler on the image area are set. resetTopMargin caches each view's layout
 * margin in its tag, so margins changed for one status can be undone when the row is reused.
 */
package com.callalio.homework.fragment

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.click.ItemClickListener2
import app.ui.click.ViewClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.ScanListDataBean
import app.playback.GlideImageLoader
import kotlinx.android.synthetic.main.item_scan_list.view.*
import transform.RoundedCornersTransform
import app.ui.adapter.ViewColorHelper

class ScanListAdapter(private val scanFragment: HomeworkScanFragment, list: ArrayList<ScanListDataBean>) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_scan_list, list as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as ScanListDataBean
        holder.itemView.let {
            // A status matching no branch skips all visibility changes, so a recycled row keeps
            // its old layout; the image, time and image click handler are still set.
            when {
                item.status == "SUCCESS" -> {
                    //成功
                    it.tvName.text = item.name
                    ViewColorHelper.tintTextAndFind(it, R.color.color_1a89d8, it.tvName, R.id.llSex).visibility = View.VISIBLE
                    it.imStatus.visibility = View.GONE
                    // Margins are restored first because a recycled row may still carry a margin
                    // set by a failure branch.
                    resetTopMargin(it.llMain)
                    resetTopMargin(it.tvCreateTime)

                    it.tvIdentity.visibility = View.VISIBLE
                    it.tvIdentity.text = "学号：${item.studentNo}"
                    it.tvScore.text = item.gainScore.toString()

                    //隐藏掉所有的不属于成功扫描的 control
                    it.tvUnmatch.visibility = View.GONE
                    it.llControl.visibility = View.GONE
                }
                item.status == "FAIL_OTHER" || item.status == "FAIL" -> {
                    //识别异常
                    it.tvName.text = "识别异常"
                    ViewColorHelper.tintTextAndFind(it, R.color.color_ed9646, it.tvName, R.id.imStatus).visibility = View.VISIBLE

                    it.tvIdentity.visibility = View.GONE
                    it.llSex.visibility = View.GONE

                    resetTopMargin(it.llMain)
                    resetTopMargin(it.tvCreateTime)
                    // Both failure branches push llMain down by dp_40 after restoring it, so the
                    // offset never adds up across rebinds.
                    val lp = it.llMain.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(0, it.resources.getDimension(R.dimen.dp_40).toInt(), 0, 0)

                    it.tvUnmatch.visibility = View.GONE
                    it.llControl.visibility = View.GONE
                }
                item.status == "FAIL_REPEATED" -> {
                    //重复提交
                    it.tvName.text = "重复提交"
                    it.llSex.visibility = View.GONE
                    ViewColorHelper.tintTextAndFind(it, R.color.color_ed9646, it.tvName, R.id.imStatus).visibility = View.VISIBLE

                    it.tvIdentity.visibility = View.GONE

                    resetTopMargin(it.llMain)
                    resetTopMargin(it.tvCreateTime)
                    val lp = it.llMain.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(0, it.resources.getDimension(R.dimen.dp_40).toInt(), 0, 0)

                    it.tvUnmatch.visibility = View.GONE
                    it.llControl.visibility = View.GONE
                }
                item.status == "FAIL_INFO_UNMATCH" -> {
                    //姓名/学号异常
                    it.tvName.text = "姓名/学号异常"
                    it.tvUnmatchScore.text = item.gainScore.toString()
                    it.llSex.visibility = View.GONE
                    ViewColorHelper.tintTextAndFind(it, R.color.color_ed9646, it.tvName, R.id.imStatus).visibility = View.VISIBLE

                    it.tvIdentity.visibility = View.GONE

                    it.tvUnmatch.visibility = View.VISIBLE
                    it.llControl.visibility = View.VISIBLE
                    // Only tvCreateTime is restored and shifted in this branch, to dp_26.
                    resetTopMargin(it.tvCreateTime)
                    val lp = it.tvCreateTime.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(0, it.resources.getDimension(R.dimen.dp_26).toInt(), 0, 0)
                    //事件
                    it.tvUnmatch.setOnClickListener(ViewClickListener(scanFragment, it,item, 2))

                }
            }
            //加载图片
            GlideImageLoader.getContextRequestManager(it.context)?.load(item.imgUrl)
                ?.transform(RoundedCornersTransform(20))?.into(it.imScan)
            //时间
            val formatDate = item.createTime.replace("-", "/")
            it.tvCreateTime.text = "时间：$formatDate"
            //详情图片点击事件
            it.rlScan.setOnClickListener(ItemClickListener2(item, it, scanFragment, 1))
        }
    }

    // Keeps the layout's own top margin in the view's tag and puts it back.
    private fun resetTopMargin(view: View) {
        // The cast needs the view to sit in a parent whose layout params support margins.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // The first call stores the layout's margin, for example 12px, as an Int tag; later calls
        // put 12px back after a branch set dp_40. Any other value put in this tag would make the
        // Int cast throw.
        if (view.tag == null) view.tag = lp.topMargin
        lp.topMargin = view.tag as Int
    }
}
