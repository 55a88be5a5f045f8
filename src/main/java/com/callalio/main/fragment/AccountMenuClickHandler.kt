/*
 * Routes a tapped account menu entry by its id. Ids 1 to 4 each open a screen when the user is
 * logged in. Otherwise the entry stores its own pending-action code on the fragment and calls
 * openMainTab(false). Any other id does nothing.
 */
package com.callalio.main.fragment

import com.callalio.common.bean.UseAccountBean
import app.callback.Router

class AccountMenuClickHandler(private val meNewFragment: MeNewFragment) : (UseAccountBean) -> Unit {
    override fun invoke(account: UseAccountBean) {
        when (account.id) {
            1 -> when (meNewFragment.isLoggedIn) {
                true -> Router.navigate("/me/DepositActivity")
                else -> {
                    // pendingAction is written before openMainTab runs, so the code is already set
                    // when that call happens. Each id has its own code; for example, id 1 stores 5
                    // and id 2 stores 19.
                    meNewFragment.pendingAction = 5
                    meNewFragment.openMainTab(false)
                }
            }
            2 -> when (meNewFragment.isLoggedIn) {
                // Unlike ids 1, 3 and 4, the score center is opened through a static helper on
                // MeNewFragment instead of Router.
                true -> MeNewFragment.openScoreCenter(meNewFragment)
                else -> {
                    meNewFragment.pendingAction = 19
                    meNewFragment.openMainTab(false)
                }
            }
            3 -> when (meNewFragment.isLoggedIn) {
                true -> Router.navigate("/me/CardActivity")
                else -> {
                    meNewFragment.pendingAction = 3
                    meNewFragment.openMainTab(false)
                }
            }
            4 -> when (meNewFragment.isLoggedIn) {
                true -> Router.navigate("/me/MyOrderActivity")
                else -> {
                    meNewFragment.pendingAction = 7
                    meNewFragment.openMainTab(false)
                }
            }
        }
    }
}
