package app.obledex.knowledge

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

// The knowledge and training pieces call these Compose members by their scrambled names.

@OptIn(ExperimentalComposeUiApi::class)
internal fun SoftwareKeyboardController.OooO00o() = hide()

internal fun FocusManager.OooO0o0() = clearFocus()

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun ModalBottomSheetState.OooO0o() = show()

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun ModalBottomSheetState.OooO0Oo() = hide()

// The composer's members as the compiled pieces call them by their scrambled names.

/** Whether the composer may skip this group (skipping). */
internal fun Composer.OooOo0() = skipping

internal fun Composer.OooOoo() = skipToGroupEnd()

internal fun Composer.OooO0o0(key: Int) = startReplaceableGroup(key)

@OptIn(InternalComposeApi::class)
internal fun <T> Composer.OooOo0O(local: CompositionLocal<T>) = consume(local)

internal fun Composer.OooOoO0() = applier

internal fun Composer.OooOo00() = startReusableNode()

/** Whether the composer is inserting new nodes (inserting). */
internal fun Composer.OooOOO() = inserting

internal fun <T> Composer.OooO0o(factory: () -> T) = createNode(factory)

internal fun Composer.Oooo0() = useNode()

internal fun Composer.OooOo0o() = disableReusing()
