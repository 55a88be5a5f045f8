/*
 * Fills the knowledge screen's view-model state from intent extras. The full passed list is copied
 * into knowledgeList, and at most its first five items go into showList. The subject, stage and
 * class id extras are stored in filterText, sortKey and hintText. If any step fails, the activity
 * closes instead.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import com.callalio.common.base.BaseComposeActivity
import app.obledex.knowledge.ObleDexKnowledgeViewModel
import com.callalio.paper.bean.Knowledge
import kotlin.math.min

class ObleDexKnowledgeActivity : BaseComposeActivity() {

    /**
     * Every !! throws on a missing extra, and the cast fails on a value that is not an ArrayList,
     * so both cases end in finish.
     */
    override fun initData() {

        try {
            val courseId = intent.getStringExtra("subject_id")!!
            val stageId = intent.getStringExtra("stage_id")!!
            val classId = intent.getStringExtra("class_id")!!

            val serializable = intent.getSerializableExtra("knowledge_list")!!

            val knowledgeList = serializable as ArrayList<Knowledge>

            // Clearing first makes each call replace the state rather than append to it.
            viewModel.getKnowledgeState().knowledgeList.clear()
            viewModel.getKnowledgeState().knowledgeList.addAll(knowledgeList)

            viewModel.getKnowledgeState().showList.clear()
            // min keeps subList in range: 12 items show indices 0 to 4, 3 items show all 3, and an
            // empty list shows none.
            viewModel.getKnowledgeState().showList.addAll(knowledgeList.subList(0, min(5, knowledgeList.size)))

            // 学科
            viewModel.filterText.value = courseId

            // 学段
            viewModel.sortKey.value = stageId

            // 更新班级
            viewModel.hintText.value = classId

        } catch (e : Exception){
            e.printStackTrace()
            finish()
        }
    }

    override fun initListener() {
    }

    val viewModel by lazy { ViewModelProviders.of(this).get(ObleDexKnowledgeViewModel::class.java) }

    override fun getContent(): @Composable () -> Unit {
        return { ObleDexKnowledgeScreen() }
    }

}
