/*
 * Awaits one suspending call on a ModalBottomSheetState inside a coroutine and then completes with
 * Unit. invokeSuspend is a two-state machine. State 0 starts the call and returns
 * COROUTINE_SUSPENDED if the call suspends, and state 1 handles the resume. invoke goes through
 * create, which builds a fresh instance around the same sheet state for each run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import androidx.compose.material.ModalBottomSheetState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * EntranceExamHomeView 中的协程块：挂起等待 flow 上的操作完成。
 */
@DebugMetadata(
    className = "com.callalio.main.ui.EntranceExamViewKt\$EntranceExamHomeView\$3\$1\$1\$1",
    sourceFile = "EntranceExamView.kt",
    lineNumbers = [119],
    methodName = "invokeSuspend",
)
internal class HomeViewLoadCoroutine(
    private val flow: ModalBottomSheetState,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The label moves to 1 before the call, so a resume after suspension enters state
                // 1 instead of starting the call again.
                label = 1
                if (flow.OooO0o(this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                // Reached only on resume: an exception from the sheet call arrives in result and
                // is rethrown.
                result.throwOnFailure()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return HomeViewLoadCoroutine(flow, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as HomeViewLoadCoroutine).invokeSuspend(Result.success(Unit))
    }
}
