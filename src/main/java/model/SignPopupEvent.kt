package model

import app.login.model.BooleanHolder

/**
 * The home's "ask for the profile" event: the one BaseApplication posts after a login (BooleanHolder), under the name
 * the home fragment posts it by; BaseActivity opens UserInfoCollectActivity for it, carrying the flag as NEED_TO_SCORE.
 */
typealias SignPopupEvent = BooleanHolder
