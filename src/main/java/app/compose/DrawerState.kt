package app.compose

/**
 * Only two states; nothing represents an opening or closing animation.
 */
enum class DrawerState {
    // 关闭状态
    CLOSE,

    // 打开状态
    OPEN
}
