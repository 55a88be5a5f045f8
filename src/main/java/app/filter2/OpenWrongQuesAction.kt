/*
 * Binds a context and question bean into a no-argument action that calls updateBasket with them.
 */
package app.filter2

import android.content.Context
import com.callalio.common.bean.kt.WrongQuesBean

internal class OpenWrongQuesAction(
    private val viewModel: WrongQuesViewModel,
    private val context: Context,
    private val bean: WrongQuesBean
) : () -> Unit {
    override fun invoke() {
        viewModel.updateBasket(context, bean)
    }
}
