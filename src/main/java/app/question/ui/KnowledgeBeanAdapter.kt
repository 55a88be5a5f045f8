package app.question.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.callalio.common.bean.KnowledgeBean
import o0oO0O0o.oO0000Oo

/**
 * 知识点标签数据适配器
 */
class KnowledgeBeanAdapter(datas: List<KnowledgeBean>, private val inflater: LayoutInflater) :
    oO0000Oo<KnowledgeBean>(datas) {
    @SuppressLint("InflateParams")
    override fun OooO00o(
        position: Int,
        kpoint: KnowledgeBean?
    ): View {
        // Inflated without a parent, so the layout root must be a TextView.
        val tv = inflater.inflate(R.layout.item_knowledge, null) as TextView
        // A null bean gives null text, which shows as empty.
        tv.text = kpoint?.name
        return tv
    }

}
