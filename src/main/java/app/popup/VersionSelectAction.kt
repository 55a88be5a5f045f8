/*
 * Handles a tap on a version. It clears every isChecked flag, passes the tapped entry to
 * selectionListener, which must already be set, and then detaches the popup's view.
 */
package app.popup

class VersionSelectAction(
    private val selector: ChapterTextbookPopupWindow,
    private val position: Int
) : () -> Unit {
    override operator fun invoke() {
        // 取消所有版本的选中状态
        for (version in selector.versionList) {
            version.isChecked = false
        }

        // 获取当前点击的版本
        val selectedVersion = selector.versionList[position]

        // 通知监听器用户已选择新版本
        selector.selectionListener!!.onVersionSelected(selectedVersion)

        // 关闭弹出窗口
        selector.removeFromParent()
    }
}
