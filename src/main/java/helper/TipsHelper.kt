package helper

/** TipPopup under the name the question compilation page shows its tips by. */
typealias TipsHelper = TipPopup
