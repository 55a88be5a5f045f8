package app.ui.click

/** CaptchaResponseCallback under the name the puzzle dialog's load calls it by. */
typealias LoadCaptchaCallback = CaptchaResponseCallback
