package dialog

/** Set before DialogX.init: how many dialogs may stand open at once. */
object DialogXConfig {
    @JvmField
    var dialogLimit = 0
}
