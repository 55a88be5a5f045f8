package dialog

/** OnBindView under the name its callers import it by. */
typealias DialogBindView<D> = com.kongzue.dialogx.interfaces.OnBindView<D>
