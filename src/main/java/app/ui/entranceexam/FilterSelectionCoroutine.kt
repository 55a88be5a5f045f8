/*
 * Starts a suspending operation on a lazy list with the currently selected index. The outer
 * suspend lambda never suspends itself. It rethrows a failed start result, launches
 * FilterSelectionInnerCoroutine in the captured scope and returns Unit at once, so the caller does
 * not wait. The inner lambda is a two-state machine. It reads selectedIndex when it first runs and
 * awaits a suspending LazyListState call with that index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.ui.entranceexam

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在 scope 中启动协程，以 selectedIndex 的当前值调用 state 上的挂起操作。
 */
@DebugMetadata(
    className = "com.callalio.main.ui.EntranceExamViewKt\$EntranceExamHomeView\$3\$1\$7\$1\$1",
    sourceFile = "EntranceExamView.kt",
    lineNumbers = [],
    methodName = "invokeSuspend",
)
internal class FilterSelectionCoroutine(
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val selectedIndex: State<Int>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // The launched job is not kept, so it is neither joined nor cancelled here.
        scope.launch(
            block = FilterSelectionInnerCoroutine(state, selectedIndex, null) as suspend CoroutineScope.() -> Unit,
        )
        return Unit
    }

    /**
     * Each call builds a fresh instance with the same captured scope, state and index holder.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return FilterSelectionCoroutine(scope, state, selectedIndex, completion as Continuation<Any?>)
    }

    /**
     * p2 is the continuation; p1 is handed to create but not stored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as FilterSelectionCoroutine).invokeSuspend(Result.success(Unit))
    }

    @DebugMetadata(
        className = "com.callalio.main.ui.EntranceExamViewKt\$EntranceExamHomeView\$3\$1\$7\$1\$1\$1",
        sourceFile = "EntranceExamView.kt",
        lineNumbers = [223],
        methodName = "invokeSuspend",
    )
    private class FilterSelectionInnerCoroutine(
        private val state: LazyListState,
        private val selectedIndex: State<Int>,
        completion: Continuation<Any?>?,
    ) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

        /**
         * Resume point: 0 before the first run, 1 after the suspending call has been started.
         */
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            val suspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // The index is read when the inner coroutine runs, not when it is launched.
                    // For example, if the selection moves from 1 to 3 before dispatch, 3 is used.
                    val index = selectedIndex.value
                    // The label is set before the call so that a resume after suspension lands in
                    // state 1 instead of repeating the call.
                    label = 1
                    // If the call suspends, the marker is returned, and invokeSuspend is entered
                    // again later with label 1.
                    if (LazyListState.OooO0o(state, index, this) == suspended) {
                        return suspended
                    }
                }

                1 -> {
                    // Reached only on resume: a failure from the LazyListState call arrives in
                    // result and is rethrown here.
                    result.throwOnFailure()
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            @Suppress("UNCHECKED_CAST")
            return FilterSelectionInnerCoroutine(state, selectedIndex, completion as Continuation<Any?>)
        }

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (create(p1, p2 as Continuation<*>) as FilterSelectionInnerCoroutine).invokeSuspend(Result.success(Unit))
        }
    }
}
