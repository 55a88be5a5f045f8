/*
 * A callback that opens the score address screen, passing the stored integer as text.
 */
package com.callalio.me.activity

internal class OpenAddressAction(private val activity: ScoreCenterActivity, private val result: Int) : () -> Unit {

    override fun invoke() {
        ScoreAddressActivity.launcher.invoke(activity, result.toString())
    }

}
