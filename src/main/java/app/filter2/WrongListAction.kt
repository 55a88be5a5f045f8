/*
 * Zero-argument callback that passes this response's wrongList to the given handler. The list is
 * read when the action is invoked.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.common.bean.kt.WrongStudent
import java.util.ArrayList

internal class WrongListAction(
    private val onWrongList: (ArrayList<WrongStudent>) -> Unit,
    private val response: WrongQuesResponseBean
) : () -> Unit {
    override fun invoke() {
        onWrongList(response.wrongList)
    }
}
