package app.fragment.handlers

import com.callalio.main.fragment.MeNewFragment

/** The scan consent's 同意 (MeMenuClickListener): MeRefreshAction's camera request. */
class AgreeAction(fragment: MeNewFragment) : () -> Unit by MeRefreshAction(fragment)

/** The scan consent's 不同意: nothing, as UnitNoopAction. */
object DisagreeAction : () -> Unit by UnitNoopAction
