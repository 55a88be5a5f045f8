package callback

/** VerifyCodeCallback under the name the first commit's files import it by. */
typealias ValidateVcodeCallback = app.login.callback.VerifyCodeCallback
