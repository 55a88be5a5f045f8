package action

/** What a page hands a paid step (the analysis dialog) to hear that a payment went through. */
object PayHelper {
    interface OnPayResultListener {
        fun onPayResult(result: String)
    }
}
