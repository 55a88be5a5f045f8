/*
 * Holds only the host, so every call repeats the same request.
 */
package paper.ui.photozujuan

/**
 * 作用：以参数 1 调用 [PhotoRecordViewModel.loadMore]。
 */
class SwitchStepAction(private val host: PhotoRecordViewModel) {

	operator fun invoke() {
		host.loadMore(1)
	}
}
