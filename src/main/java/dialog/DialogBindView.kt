package dialog

/** OnBindView under the name the first commit's files import it by. */
typealias DialogBindView<D> = com.kongzue.dialogx.interfaces.OnBindView<D>
