package com.callalio.main.fragment

class ChangeQuesDismissListener(private val fragment: ZujuanCenterFragment) : Function0<Unit> {
    /**
     * Closing the change dialog ends the replacement for that row.
     */
    override fun invoke() {
        fragment.clickedPosition = -1
    }
}
