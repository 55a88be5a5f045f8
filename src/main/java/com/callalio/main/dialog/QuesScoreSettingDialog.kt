/*
 * Bottom sheet for editing score settings: initView deep-copies the incoming structures into
 * structureCopies, flattens each structure's items into rows tagged with itemType, and binds them
 * to the lazily built adapter. Clear zeroes every note and score in the copies, reset restores
 * them from scoreSetting, and save passes the copies to onSureClick before dismissing. The
 * callbacks handed to the adapter, StructureNoteUpdater and ScoreItemUpdater, write edits into
 * scoreSetting itself, not into the copies.
 */
package com.callalio.main.dialog

import app.adapter2.ScoreStructureAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.ScoreItem
import com.callalio.common.bean.ScoreSettingBean
import com.callalio.common.bean.ScoreStructure
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import ext.windowDisplayMetrics

/**
 * 分数设置dialog
 */

class QuesScoreSettingDialog(
    @JvmField
    val scoreSetting: ScoreSettingBean = ScoreSettingBean(null, null, null, ArrayList()),
    @JvmField
    val onSureClick: (ScoreSettingBean) -> Unit = DefaultSureClickListener
) : CommonDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * No-op default, so without a callback a save only dismisses the dialog.
         */
        object DefaultSureClickListener : (ScoreSettingBean) -> Unit {
            override fun invoke(p1: ScoreSettingBean) {
            }
        }
    }

    /**
     * Rows shown by the list; clear and reset change these objects, not scoreSetting's.
     */
    @JvmField
    val structureCopies = ArrayList<ScoreStructure>()

    /**
     * Created on first access, which is the binding at the end of initView or an earlier clear or
     * reset tap.
     */
    @JvmField
    val adapter: Lazy<ScoreStructureAdapter> = lazy {
        ScoreStructureAdapter(structureCopies,
            StructureNoteUpdater(this@QuesScoreSettingDialog), ScoreItemUpdater(this@QuesScoreSettingDialog)
        )
    }

    override fun initView(parentView: View) {
        // 深拷贝分值设置数据
        structureCopies.addAll(scoreSetting.structures.map {
            it.copy(list = it.list.map { item ->
                item.copy(childQuesNo = item.childQuesNo?.let { subs -> ArrayList(subs.map { sub -> sub.copy() }) })
            }.toMutableList())
        })
        // itemType值
        structureCopies.forEach { structure ->
            val structureSet = linkedSetOf<ScoreItem>()
            // Example: item A without children and B with children [b1, b2, b3] become rows A(1),
            // B(2), b2(3), b3(3); b1 gets no row because B's row stands for it. The linked set
            // keeps insertion order and drops any item equal to one already added.
            structure.list.forEach { item ->
                if (item.childQuesNo.isNullOrEmpty()) {  //如果没有子题出现，itemType=1,表示一级目录
                    item.itemType = 1
                    structureSet.add(item)
                } else { //如果有子题出现，itemType=2,表示一级目录下有子题,并且为二级目录,并且添加子题一级目录为三级目录
                    item.itemType = 2
                    structureSet.add(item)
                    if (item.childQuesNo!!.size > 1) {
                        item.childQuesNo!!.forEachIndexed { index, scoreItem ->
                            if (index != 0) {
                                scoreItem.itemType = 3
                                structureSet.add(scoreItem)
                            }
                        }
                    }
                }
            }
            // Replacing the list in place turns it into the flat row list; child rows are the same
            // objects as in the parent's childQuesNo, so a change to one shows in both.
            structure.list.clear()
            structure.list.addAll(structureSet)
        }
        // 监听 view
        //清空
        val tvClear=parentView.findViewById<AppCompatTextView>(R.id.tv_clear)
        tvClear.setOnClickListener {
            // note is zeroed first and then copied into every item and child score, so all end at
            // 0; type-3 rows are reached both as rows and as children.
            structureCopies.forEach { structure ->
                structure.note = 0
                structure.list.forEach { item ->
                    item.score = structure.note
                    item.childQuesNo?.forEach { sub ->
                        sub.score = structure.note
                    }
                }
            }
            adapter.value.notifyDataSetChanged()
        }
        //重置
        val tvReset=parentView.findViewById<AppCompatTextView>(R.id.tv_reset)
        tvReset.setOnClickListener {
            // Structures are matched by index, which relies on the copies keeping scoreSetting's
            // order; items are matched by id and children by position, and rows without an id
            // match keep their current score.
            structureCopies.forEachIndexed { structureIndex, structure ->
                val originStructure = scoreSetting.structures[structureIndex]
                structure.note = originStructure.note
                structure.list.forEach { item ->
                    originStructure.list.find { it.id == item.id }?.let { originItem ->
                        item.score = originItem.score
                        item.childQuesNo?.forEachIndexed { childIndex, sub ->
                            originItem.childQuesNo?.getOrNull(childIndex)?.let { sub.score = it.score }
                        }
                    }
                }
            }
            adapter.value.notifyDataSetChanged()
        }
        //关闭
        val ivClose=parentView.findViewById<AppCompatImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        val tvSave=parentView.findViewById<AppCompatTextView>(R.id.tv_save)
        tvSave.setOnClickListener {
            // The saved bean holds the flattened copies, type-3 child rows included, with its
            // other three fields null.
            onSureClick(ScoreSettingBean(null, null, null, structureCopies))
            dismiss()
        }
        val recycleView = parentView.findViewById<RecyclerView>(R.id.recycle_view)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView.layoutManager = layoutManager
        recycleView.adapter = adapter.value
    }

    override fun onStart() {
        super.onStart()
        //设置弹出框的大小和背景
        dialog?.window?.run {
            val displayMetrics = windowDisplayMetrics(Gravity.BOTTOM)
            //背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.dialog_ques_bubble_anim_style)
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Full display width and 80% of its height, e.g. 1920 px high gives 1536 px.
            setLayout(displayMetrics.widthPixels, (displayMetrics.heightPixels * 0.8).toInt())
        }
    }

    override fun getLayoutId() = R.layout.dialog_ques_score_setting
}
