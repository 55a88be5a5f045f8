package callback

/** VerifyCodeCallback under the name its callers import it by. */
typealias ValidateVcodeCallback = app.login.callback.VerifyCodeCallback
