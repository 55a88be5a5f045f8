/*
 * Gives the composition centre's handler classes from app.fragment.handlers second names. Each
 * alias is the same type as its target, so a ZujuanLayoutListener is a KeyboardLayoutListener and
 * either name may be used.
 */
package zujuan

import app.fragment.handlers.ArchiveCallback
import app.fragment.handlers.BottomDialogBinder
import app.fragment.handlers.KeyboardLayoutListener
import app.fragment.handlers.QuesDetailCallback
import app.fragment.handlers.QuesDetailDialogCallback
import app.fragment.handlers.ScoreSettingAction
import app.fragment.handlers.UserInfoCallback

/** The composition centre's handlers under the names ZujuanCenterFragment gives them. */
typealias ZujuanLayoutListener = KeyboardLayoutListener
typealias EditModeAnswerObserver = QuesDetailDialogCallback
typealias ShowDetailObserver = QuesDetailCallback
typealias NewPaperBindView = BottomDialogBinder
typealias ScoreSettingListener = ScoreSettingAction
typealias SavePaperObserver = ArchiveCallback
typealias UserInfoObserver = UserInfoCallback
