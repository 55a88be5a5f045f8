/*
 * Reports the pager's current page to the filter view model from a coroutine. The block never
 * suspends. It rethrows a failed start result, calls selectItem once with currentPage and returns
 * Unit. create and invoke make a new instance for each run, with the same viewModel and state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * EntranceExamHomeView 中的协程块：以 state 的当前值调用 viewModel.selectItem。
 */
@DebugMetadata(
    className = "com.callalio.main.ui.EntranceExamViewKt\$EntranceExamHomeView\$3\$1\$4",
    sourceFile = "EntranceExamView.kt",
    lineNumbers = [],
    methodName = "invokeSuspend",
)
internal class HomeViewRefreshCoroutine(
    private val viewModel: FilterViewModel,
    private val state: PagerState,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // currentPage is read when the block runs, so a pager on page 1 produces selectItem(1); a
        // scroll still in progress is not awaited.
        viewModel.selectItem(state.currentPage)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return HomeViewRefreshCoroutine(viewModel, state, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as HomeViewRefreshCoroutine).invokeSuspend(Result.success(Unit))
    }
}
