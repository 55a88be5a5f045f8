@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import com.google.zxing.qrcode.encoder.ByteMatrix
import lambdas.ContentLambda

// The library members that ComposeUtils calls under other names, or that the libraries keep internal.

/** Opens a replaceable group. */
internal fun Composer.startGroup(key: Int) = startReplaceableGroup(key)

/** Closes the innermost replaceable group. */
internal fun Composer.endGroup() = endReplaceableGroup()

internal fun Composer.currentApplier() = applier

internal fun Composer.isInserting() = inserting

/** The scope of the composable being composed, if any. */
internal fun Composer.currentScope() = recomposeScope

internal fun ContentLambda.render(updater: SkippableUpdater<ComposeUiNode>, composer: Composer, changed: Int) {
    invoke(updater, composer, changed)
}

/** The matrix's rows. */
internal val ByteMatrix.bytes: Array<ByteArray>
    get() = array

internal val TextStyle.spanStyle: SpanStyle
    get() = toSpanStyle()

internal val TextStyle.paragraphStyle
    get() = toParagraphStyle()

/** The span's text colour or brush. */
internal val SpanStyle.foreground
    get() = textForegroundStyle

internal fun TextForegroundStyle.orElse(other: TextForegroundStyle) = takeOrElse { other }

internal val SpanStyle.geometricTransform
    get() = textGeometricTransform

internal val SpanStyle.decoration
    get() = textDecoration

internal val FontSynthesis.value
    get() = font.synthesisValue(this)

internal val TextDirection.value
    get() = style.directionValue(this)
