/*
 * Gives the flow layout one text tag per knowledge point. Each tag is inflated fresh from
 * item_knowledge with no parent and labelled with the point's name.
 */
package app.question.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.callalio.common.bean.KnowledgeBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 知识点标签数据适配器
 */
class KnowledgeBeanAdapter(datas: List<KnowledgeBean>, private val inflater: LayoutInflater) :
    TagAdapter<KnowledgeBean>(datas) {
    @SuppressLint("InflateParams")
    override fun getView(
        parent: FlowLayout?,
        position: Int,
        kpoint: KnowledgeBean?
    ): View {
        val tv = inflater.inflate(R.layout.item_knowledge, null) as TextView
        // A null item leaves the label empty.
        tv.text = kpoint?.name
        return tv
    }

}
