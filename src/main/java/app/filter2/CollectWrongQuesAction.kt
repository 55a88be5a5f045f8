/*
 * Binds a view model and question bean into a no-argument action that calls toggleDetail with that
 * bean.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesBean

internal class CollectWrongQuesAction(
    private val viewModel: WrongQuesViewModel,
    private val bean: WrongQuesBean
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleDetail(bean)
    }
}
