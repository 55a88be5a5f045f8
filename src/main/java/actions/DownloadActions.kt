package actions

import app.paper.ui.PayModeHandlerFive
import app.paper.ui.PayModeHandlerFour
import app.paper.ui.PayModeHandlerOne
import app.paper.ui.PayModeHandlerThree
import app.paper.ui.PayModeHandlerTwo

/**
 * The confirmations of a checked download that costs no cash, by the pay mode the check gives (in its
 * order: PAID, NONE, FREE, CARD, FREE_ZUJUAN_DOWNLOADS_U_ENJOY_USER), as the download check names them.
 */
typealias PaidDownloadAction = PayModeHandlerOne
typealias MemberFreeDownloadAction = PayModeHandlerTwo
typealias FreeDownloadAction = PayModeHandlerThree
typealias CardDownloadAction = PayModeHandlerFour
typealias FreeZujuanDownloadAction = PayModeHandlerFive
