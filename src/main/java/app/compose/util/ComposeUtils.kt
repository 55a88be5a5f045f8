/*
 * Gathers helpers for a Compose-based UI behind one shared `ComposeUtils` object and its
 * companion. The instance turns a cached animated GIF drawable into a byte-array resource and
 * encodes Data Matrix codes. The companion's static helpers pack floats and ints into longs, emit
 * an empty layout node through a composer and score runs for a QR mask penalty. They also compare
 * media-browse paging bundles, pick corner treatments and fill unset text style attributes with
 * defaults. The rest are small view, modifier, locale and input helpers that each stand alone and
 * share no state beyond the lazily created singleton.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.text.ExperimentalTextApi::class)

package app.compose.util

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import barcode.CodeFormat
import barcode.CodeWriter
import buffers.ByteBuffers
import callbacks.Releasable
import com.google.zxing.datamatrix.DataMatrixWriter
import common.NodeUpdater
import common.TextUnits
import draw.DrawStyles
import drawables.AnimatedGifDrawable
import drawables.CornerShape
import engine.CachedResource
import font.Family
import font.Slant
import font.Synthesis
import font.Weight
import grid.BitGrid
import app.locale.JavaLocaleWrapper
import intl.LocaleSource
import intl.UiLocale
import java.nio.Buffer
import java.util.Locale
import lambdas.ContentLambda
import layout.LayoutMaterializer
import material.LayoutGroups
import measure.EmptyMeasurePolicy
import modifier.UiModifier
import motion.DpValue
import motion.MotionKeys
import motion.SpecProvider
import node.UiNode
import options.LoadOptions
import qrcode.ByteGrid
import app.data.ByteArrayResource
import app.ui.widget.IconToast
import runtime.NodeApplier
import runtime.ParentContext
import runtime.RecomposeHandle
import runtime.UiComposer
import shape.CutCorner
import shape.ElevatedShapeDrawable
import shape.RoundedCorner
import style.AlignMode
import style.BaselineOffset
import style.Decoration
import style.DirectionMode
import style.GeometricTransform
import style.HyphenMode
import style.Indent
import style.LineBreakMode
import style.MotionMode
import text.BlockStyle
import text.BlockStyleDefaults
import text.CharStyle
import text.CharStyleDefaults
import text.DefaultForeground
import text.TextStyleSpec
import transcode.ResourceConverter
import units.Direction
import updates.NodeUpdates
import views.ViewElevation
import visuals.Colors
import visuals.OutlineShape
import visuals.ShadowSpec

/**
 * One object serves as the releasable resource converter and the code writer; callers normally
 * reach it through getInstance.
 */
class ComposeUtils : Releasable, ResourceConverter<AnimatedGifDrawable, ByteArray>, CodeWriter {
    /**
     * Holds no resources of its own, so there is nothing to free.
     */
    override fun release() {}

    override fun convert(
        resource: CachedResource<AnimatedGifDrawable>,
        options: LoadOptions
    ): CachedResource<ByteArray> {
        // Works on a read-only duplicate, so reading it below leaves the drawable's own buffer
        // position and limit untouched.
        val buffer = resource.get().buffer.asReadOnlyBuffer()
        val reference = ByteBuffers.BUFFER_REF
        // Wraps the backing array only for a writable, array-backed buffer, recording its offset
        // and limit.
        val safeArray: ByteBuffers.ArrayView? = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteBuffers.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // Returns the backing array itself, with no copy, only when it spans exactly the buffer's
        // bytes from offset 0 to the array's full length.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.size) {
            bytes = buffer.array()
        } else {
            // Copy the contents out of the read-only view
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            // The copy is limit bytes long; position is reset to 0 first, so the bulk get reads
            // from the start whatever the duplicate's position was.
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        // The resulting resource wraps the byte array directly.
        return ByteArrayResource(bytes)
    }

    /**
     * Delegates to the ZXing Data Matrix writer after validating the input.
     */
    override fun encode(
        contents: String,
        format: CodeFormat,
        width: Int,
        height: Int
    ): BitGrid {
        // Empty contents are rejected before the format is looked at, so "" with DATA_MATRIX still
        // fails with "Found empty contents".
        if (!contents.isEmpty()) {
            if (format == CodeFormat.DATA_MATRIX) return DataMatrixWriter().encode(contents, format, width, height)
            // Any format other than DATA_MATRIX fails with IllegalArgumentException.
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
        }
        throw IllegalArgumentException("Found empty contents")
    }

    companion object {
        /**
         * Volatile plus the locked second null check in getInstance give double-checked lazy
         * creation, so concurrent first calls build only one instance.
         */
        @Volatile
        @JvmField
        var instance: ComposeUtils? = null

        @JvmStatic
        fun getInstance(): ComposeUtils {
            if (instance == null) {
                synchronized(ComposeUtils::class.java) {
                    if (instance == null) {
                        // Runs only when the field is still null under the class lock; a caller
                        // that set it to null again gets a fresh instance on the next call.
                        instance = ComposeUtils()
                    }
                }
            }
            return instance!!
        }

        // Interpolates between 0 and the given value using the default motion spec
        @JvmStatic
        fun SpecProvider.resolveDp(value: Float): Float {
            // The cast requires the default spec's interpolate to return a DpValue; any other
            // result throws ClassCastException.
            return (get(MotionKeys.DEFAULT).interpolate(DpValue(0.0f), DpValue(value)) as DpValue).value
        }

        // Packs two floats into one long: x in the high bits, y in the low bits
        @JvmStatic
        fun packOffset(x: Float, y: Float): Long {
            val xBits = x.toBits().toLong()
            // Masking y's bits is required because a negative float has its sign bit set and
            // toLong would sign-extend it into the high half. For example, x=1f (0x3F800000) and
            // y=2f (0x40000000) give 0x3F80000040000000. For x it is not needed, since shl 32
            // drops the extended bits.
            return (y.toBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        // Packs two ints into one long: width in the high bits, height in the low bits
        @JvmStatic
        fun packInts(width: Int, height: Int): Long {
            // The same masking applies here. For example, width=3, height=-1 gives
            // 0x00000003FFFFFFFF; without the mask the -1 would fill the width half.
            return (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
        }

        // Emits an empty layout node that only applies the given modifier
        @JvmStatic
        fun spacer(modifier: UiModifier, composer: UiComposer, changed: Int) {
            // Groups, node start and node end must stay balanced: this method opens two groups and
            // a reusable node, then closes the inner group, node and both outer groups in reverse
            // order.
            composer.startGroup(-72882467)
            val measurePolicy = EmptyMeasurePolicy.INSTANCE
            composer.startGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = UiNode.Setters.CONSTRUCTOR
            val materializer = LayoutMaterializer.materializerOf(modifier)
            // With changed = 0 this gives ((0x180 shl 9) and 0x1c00) or 6 = 6, so render later
            // receives (6 shr 3) and 0x70 = 0.
            val flags = (((((changed shl 3) and 0x70) or 0x180) shl 9) and 0x1c00) or 6
            // Nodes can only be built under a NodeApplier; anything else ends in
            // IllegalStateException.
            if (composer.currentApplier() !is NodeApplier<*>) {
                throwInvalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while the composer is inserting; on later compositions
            // the existing node is reused and only its properties are updated.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Measure policy, density and layout direction are set through the updater, so each
            // setter runs only for a new node or a changed value.
            NodeUpdater.set(composer, measurePolicy, UiNode.Setters.SET_MEASURE_POLICY)
            NodeUpdater.set(composer, density, UiNode.Setters.SET_DENSITY)
            NodeUpdater.set(composer, layoutDirection, UiNode.Setters.SET_LAYOUT_DIRECTION)
            val updater = NodeUpdates.updateAndSkip(
                composer,
                viewConfiguration,
                UiNode.Setters.SET_VIEW_CONFIGURATION,
                composer
            )
            // The modifier materializer runs after the node's properties are set, inside the open
            // node.
            materializer.render(updater, composer, (flags shr 3) and 0x70)
            composer.startGroup(2058660585)
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
        }

        // Penalty for runs of five or more same-colored modules in a row or column
        @JvmStatic
        fun applyPenaltyRule1(matrix: ByteGrid, isHorizontal: Boolean): Int {
            // In horizontal mode rows are scanned, in vertical mode columns. The array is indexed
            // [row][column], which is why the vertical read swaps i and j.
            val iLimit = if (isHorizontal) matrix.height else matrix.width
            val jLimit = if (isHorizontal) matrix.width else matrix.height
            val array = matrix.bytes
            var penalty = 0
            for (i in 0 until iLimit) {
                // -1 is not a module value, so the first module of each line always starts a new
                // run.
                var previous: Byte = -1
                var runLength = 0
                for (j in 0 until jLimit) {
                    val bit: Byte = if (isHorizontal) {
                        array[i][j]
                    } else {
                        array[j][i]
                    }
                    if (bit == previous) {
                        runLength++
                    } else {
                        // A run of 5 costs 3 and each extra module adds 1. For example, a run of 6
                        // gives 6-5+3 = 4.
                        if (runLength >= 5) {
                            runLength -= 5
                            penalty += runLength + 3
                        }
                        runLength = 1
                        previous = bit
                    }
                }
                // A run that reaches the end of a line never meets a different module, so it is
                // scored here after the inner loop.
                if (runLength >= 5) {
                    runLength -= 5
                    penalty = runLength + 3 + penalty
                }
            }
            return penalty
        }

        // Two option bundles match when their page and page size are equal (missing means -1)
        @JvmStatic
        fun areSameOptions(options: Bundle?, otherOptions: Bundle?): Boolean {
            // Also covers both bundles being null, so in the next branch otherOptions cannot be
            // null and the !! never fails.
            if (options === otherOptions) {
                return true
            }
            if (options == null) {
                // A null bundle equals any bundle holding neither paging key. For example, null
                // against a bundle with PAGE = 0 is false.
                return otherOptions!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    otherOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }
            if (otherOptions == null) {
                return options.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    options.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }
            // Only the MediaBrowser page and page-size extras are compared; every other key is
            // ignored.
            return options.getInt("android.media.browse.extra.PAGE", -1) ==
                otherOptions.getInt("android.media.browse.extra.PAGE", -1) &&
                options.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                otherOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1)
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerShape {
            // Family 1 gives a cut corner; 0 and every other value give a rounded corner.
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return RoundedCorner()
                }
                return CutCorner()
            }
            return RoundedCorner()
        }

        @JvmStatic
        fun minDimension(bounds: IntArray): Int {
            // Reads bounds as left, top, right, bottom and needs at least four entries. For
            // example, [0, 0, 100, 40] gives min(100, 40) = 40.
            return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1])
        }

        @JvmStatic
        fun currentRecomposeScope(composer: UiComposer): RecomposeHandle {
            // Outside a recompose scope this throws IllegalStateException with "no recompose scope
            // found".
            val scope = composer.currentScope()
                ?: error("no recompose scope found")

            composer.recordUsed(scope)

            return scope
        }

        // Fills every unset attribute of the style with its default value
        @JvmStatic
        fun resolveDefaults(style: TextStyleSpec, direction: Direction): TextStyleSpec {
            // Each attribute keeps its set value, and only unset ones (null, unspecified units,
            // unspecified colour) take the defaults below.
            val spanStyle = style.spanStyle
            val foreground = spanStyle.foreground.orElse(DefaultForeground.INSTANCE)
            val fontSize = if (TextUnits.isUnspecified(spanStyle.fontSize)) {
                CharStyleDefaults.FONT_SIZE
            } else {
                spanStyle.fontSize
            }
            val fontWeight = spanStyle.fontWeight ?: Weight.NORMAL
            // A missing font style becomes value 0 and missing synthesis becomes value 1.
            val fontStyle = Slant(spanStyle.fontStyle?.value ?: 0)
            val fontSynthesis = Synthesis(spanStyle.fontSynthesis?.value ?: 1)
            val fontFamily = spanStyle.fontFamily ?: Family.DEFAULT
            val fontFeatureSettings = spanStyle.fontFeatureSettings ?: ""
            val letterSpacing = if (TextUnits.isUnspecified(spanStyle.letterSpacing)) {
                CharStyleDefaults.LETTER_SPACING
            } else {
                spanStyle.letterSpacing
            }
            val baselineShift = BaselineOffset(spanStyle.baselineShift?.multiplier ?: 0.0f)
            val geometricTransform = spanStyle.geometricTransform ?: GeometricTransform.NONE
            // Without a locale list, the list current at call time comes from the locale source
            // delegate.
            val localeList = spanStyle.localeList ?: LocaleSource.DELEGATE.current()
            val background = if (spanStyle.background == Colors.UNSPECIFIED) {
                CharStyleDefaults.BACKGROUND
            } else {
                spanStyle.background
            }
            val decoration = spanStyle.decoration ?: Decoration.NONE
            val shadow = spanStyle.shadow ?: ShadowSpec.NONE
            val drawStyle = spanStyle.drawStyle ?: DrawStyles.FILL
            val resolvedSpanStyle = CharStyle(
                foreground,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                decoration,
                shadow,
                drawStyle
            )

            val paragraphStyle = style.paragraphStyle
            val textAlign = AlignMode(paragraphStyle.textAlign)
            val textDirection = paragraphStyle.textDirection
            // Content direction (3) resolves to a content-or-ltr/rtl value, a missing one to plain ltr/rtl
            val resolvedDirection: Int = if (textDirection != null && textDirection.value == 3) {
                when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (textDirection == null) {
                when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                textDirection.value
            }
            val lineHeight = if (TextUnits.isUnspecified(paragraphStyle.lineHeight)) {
                BlockStyleDefaults.LINE_HEIGHT
            } else {
                paragraphStyle.lineHeight
            }
            val textIndent = paragraphStyle.textIndent ?: Indent.NONE
            // The paragraph's platform style, and the spec's own platform style at the return, are
            // passed through unchanged.
            val platformParagraphStyle = paragraphStyle.platformStyle
            val lineBreak = LineBreakMode(paragraphStyle.lineBreak)
            val hyphens = HyphenMode(paragraphStyle.hyphens)
            val textMotion = paragraphStyle.textMotion ?: MotionMode.STATIC
            val resolvedParagraphStyle = BlockStyle(
                textAlign,
                DirectionMode(resolvedDirection),
                lineHeight,
                textIndent,
                platformParagraphStyle,
                lineBreak,
                hyphens,
                textMotion
            )
            // Returns a new spec; the input style is not modified.
            return TextStyleSpec(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
        }

        @JvmStatic
        fun updateParentElevation(view: View) {
            // Views whose background is not an ElevatedShapeDrawable are left alone.
            val background = view.background
            if (background is ElevatedShapeDrawable) {
                applyParentElevation(view, background)
            }
        }

        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            val background = view.background
            if (background is ElevatedShapeDrawable) {
                background.setElevation(elevation)
            }
        }

        @JvmStatic
        fun applyParentElevation(view: View, drawable: ElevatedShapeDrawable) {
            // The parent's absolute elevation is read only when the overlay is enabled. It is
            // written only when it differs, so repeated calls with the same elevation do not set
            // the drawable again.
            if (drawable.isElevationOverlayEnabled) {
                val elevation = ViewElevation.parentAbsoluteElevation(view)
                if (drawable.parentAbsoluteElevation != elevation) {
                    drawable.parentAbsoluteElevation = elevation
                }
            }
        }

        @JvmStatic
        fun UiLocale.toJavaLocale(): Locale {
            // Requires the platform locale to be a JavaLocaleWrapper; any other type throws
            // ClassCastException.
            return (platformLocale as JavaLocaleWrapper).javaLocale
        }

        @JvmStatic
        fun UiModifier.clipToShape(shape: OutlineShape): UiModifier {
            // Clips drawing to the given outline via a graphics layer.
            return graphicsLayer(shape = shape, clip = true)
        }

        @JvmStatic
        fun UiModifier.clipToBounds(): UiModifier {
            // Sets clip only, so the layer's default shape decides the clip bounds.
            return graphicsLayer(clip = true)
        }

        @JvmStatic
        fun throwInvalidApplier() {
            // Throws IllegalStateException; spacer calls it when the current applier is not a
            // NodeApplier.
            error("Invalid applier")
        }

        // Closes a layout node that compiled code opened by hand: its content group, the node and the layout's groups.
        @JvmStatic
        fun endLayout(composer: UiComposer) = LayoutGroups.endLayout(composer)

        @JvmStatic
        fun rememberParentContext(composer: UiComposer): ParentContext {
            // The context is built inside its own fixed-key group, which is closed again before it
            // is returned.
            composer.startGroup(-1165786124)
            val context = composer.buildContext()
            composer.endGroup()
            return context
        }

        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            // True only if every bit of the requested source is set. For example, an event source
            // of 0x1002 matches 0x2 but not 0x3.
            return (event.source and source) == source
        }

        /** A toast with an icon (IconToast); toggleToast runs once it has been shown. */
        @Composable
        fun showToastWithIcon(toast: String, icon: Int, toggleToast: () -> Unit) =
            IconToast(toast, icon, toggleToast)
    }
}
