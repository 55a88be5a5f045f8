/*
 * Binds each stage in stageList to a label of fixed width, and marks the selected stage. Binding
 * the selected stage also loads its subjects into the activity's cdkeyItems and its subject
 * RecyclerView. Taps on a label go to an ItemClickListener2 that is built with the activity, the
 * stage, this adapter and 4.
 */
package com.callalio.me.activity

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.me.R
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.click.ItemClickListener2

/**
 * The adapter is handed the same list object as stageList, cast to MutableList<Any?> without
 * copying. Changes made to stageList, such as selected flags, appear at the next notify.
 */
class CdkeyStageAdapter(val activity: CdkeyActivity, @JvmField val stageList: MutableList<SubjectsResponse>) : ItemAdapter<Any?, BaseViewHolder>(R.layout.item_cdkey_stage, stageList as MutableList<Any?>) {
        @SuppressLint("NewApi")
        override fun convert(holder: BaseViewHolder, item: Any?) {
            // A null item leaves the holder as it was last bound, including its old click
            // listener.
            val stage = item as SubjectsResponse?
            if(stage!=null) {
                with(holder.itemView) {
                    findViewById<TextView>(R.id.tv_cdkey_stage).text = stage.stageName
                    findViewById<TextView>(R.id.tv_cdkey_stage).layoutParams =
                        findViewById<TextView>(R.id.tv_cdkey_stage).layoutParams.apply {
                            // The width is 28% of the display width, truncated. For example, a
                            // display 1080 px wide gives 302 px, since 1080 × 0.28 is 302.4.
                            width = (activity.windowManager.defaultDisplay.width *0.28).toInt()
                        }
                    if(stage.selected) {
                        findViewById<TextView>(R.id.tv_cdkey_stage).background =
                            getResources().getDrawable(R.drawable.bg_select_light_blue_corner)
                        findViewById<TextView>(R.id.tv_cdkey_stage).setTextColor(getResources().getColor(R.color.colorPrimary))

                        // A selected stage with a null or empty subject list leaves cdkeyItems and
                        // the subject grid as they were.
                        if (!stage.subjects.isNullOrEmpty()) {
                            activity.cdkeyItems?.clear()
                            activity.cdkeyItems?.addAll(stage.subjects)
                            // This runs on every bind of the selected stage, so a rebind sets a
                            // new layout manager of 3 columns and adapter again. It then redraws
                            // from the refilled cdkeyItems.
                            activity.findViewById<RecyclerView>(R.id.rv_cdkey_subject)
                                .layoutManager = WrapGridLayoutManager(activity,3)
                            activity.findViewById<RecyclerView>(R.id.rv_cdkey_subject).adapter =
                                activity.cdkeyAdapter.value
                            (activity.cdkeyAdapter.value as SubjectAdapter).notifyDataSetChanged()
                        }
                    }else{
                        findViewById<TextView>(R.id.tv_cdkey_stage).background =
                            getResources().getDrawable(R.drawable.bg_stage)
                        findViewById<TextView>(R.id.tv_cdkey_stage).setTextColor(getResources().getColor(R.color.dark))

                    }
                    findViewById<TextView>(R.id.tv_cdkey_stage).setOnClickListener(ItemClickListener2(activity,stage,this@CdkeyStageAdapter,4))
                }
            }
        }
    }
