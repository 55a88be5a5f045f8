package app.ui.adapter

import adapter.OooO0O0_2

/**
 * 多类型题目列表 adapter
 */
class TypedQuestionAdapter : OooO0O0_2<o00OOO0.OooO0O0_2>() {

    init {
        OooOooo(ChapterAdapter())
        OooO00o(R.id.layout_choice2)
    }

    /**
     * Every position reports item type 1, whatever the data.
     */
    override fun OooOoo(data: List<o00OOO0.OooO0O0_2>, position: Int): Int {
        return 1
    }
}
