/*
 * When invoked, validates the card body given at construction through the fragment's card view
 * model.
 */
package classlist.action

import com.callalio.common.bean.UseCardBodyBean
import com.callalio.me.fragment.UnusedCardFragment

class UseCardAction(
    private val fragment: UnusedCardFragment,
    private val cardBody: UseCardBodyBean
) : () -> Unit {

    override fun invoke() {
        fragment.cardViewModel.validateCard(cardBody)
    }
}
