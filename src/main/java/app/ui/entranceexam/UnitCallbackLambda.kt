/*
 * Adapts a () -> Unit callback to a Lambda and forwards each invoke to it.
 */
package app.ui.entranceexam

import kotlin.jvm.internal.Lambda

/**
 * 将无参、无返回值的回调包装为 Lambda。
 */
internal class UnitCallbackLambda(
    private val action: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
