/*
 * Static helpers for a composition runtime: several remember state in the Composer's slot table,
 * others build layout modifiers, decode packed longs and bit patterns, copy collections, and
 * convert text and URIs. The remember helpers open nested replaceable groups around a
 * rememberedValue/updateRememberedValue pair and close them in reverse order, so every start must
 * be matched by an end on the same Composer. A slot holding Composer.Empty.Marker means nothing
 * has been stored yet, which is the cue to create the value. The remaining methods keep no state
 * of their own.
 */
package app.compose.support;

import app.text.Composer;
import app.text.ComposerScope;
import app.text.DerivedStateImpl;
import app.text.EffectHelper;
import app.text.FlowBlock;
import app.text.LoginViewModel;
import androidx.compose.runtime.MutableState;
import app.text.MutableStateImpl;
import app.text.MutationPolicy;
import app.text.ProduceScope;
import app.text.ProducedStateBlock;
import app.text.State;
import app.text.StyleKeys;
import app.text.ThreadLocals;
import app.text.edit.ImageLoaderEngine;
import app.util.AnimationState;
import app.util.AnimationVector;
import app.util.ChapterPicker;
import app.util.TypeConverter;
import app.view.util.BackgroundElement;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.platform.o0000O0_2;
import androidx.compose.ui.platform.InspectableValueKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.host.AndroidViewHost;
import app.host.ViewHost;

import app.shape.ColorValue;
import app.shape.RectangleShape;
import app.shape.Shape;

import app.vector.ReferenceMap;

import app.context.ProducerContext;
import app.context.ProducerDefaults;

import app.lazy.Lazy;
import app.lazy.VersionedValue;

import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.PaperSourceUtils;

import app.functions.ComposableFunction;
import app.functions.Function0;
import app.functions.Function1;

import app.checks.Intrinsics;

import app.strings.StringUtils3;

import app.flow.ObservableValue;
import app.flow.QueryFlow;

import app.symbol.ResumeToken;

import app.threads.ThreadLocalStack;

import app.node.ItemProvider;

import app.value.ValueKind;

import app.range.TextRangeUtils;

import text.OffsetByElement;
import text.OffsetElement;

import ui.layout.unit.DensityImpl;
import androidx.compose.ui.unit.Density;

public final class ComposeUtilsKt {
    /**
     * Created once when the class initializes and shared by every reader of this field.
     */
    public static final ResumeToken resumeToken = new ResumeToken("RESUME_TOKEN");

    /**
     * Writes the simple class name, then '{' and the hex identity hash, leaving the closing brace
     * to the caller; a null value writes just "null" with no brace.
     */
    public static void appendTypeAndHash(Object value, StringBuilder sb) {
        if (value == null) {
            sb.append("null");
            return;
        }
        String name = value.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the binary name is cut after its last
        // dot instead: "a.b.Foo$1" becomes "Foo$1".
        if (name.length() <= 0) {
            name = value.getClass().getName();
            int lastDot = name.lastIndexOf('.');
            if (lastDot > 0) {
                name = name.substring(lastDot + 1);
            }
        }
        sb.append(name);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(value)));
    }

    /**
     * Reads display density and font scale once, at call time, from the context's resources.
     */
    public static final Density createDensity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DensityImpl(context.getResources().getDisplayMetrics().density, context.getResources().getConfiguration().fontScale);
    }

    /**
     * Only obj3 passes through the converter's convertToVector; obj and obj2 reach AnimationState
     * unconverted.
     */
    public static final AnimationState createAnimationState(ChapterPicker animationSpec, TypeConverter typeConverter, Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter(animationSpec, "animationSpec");
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        return new AnimationState(animationSpec, typeConverter, obj, obj2, (AnimationVector) typeConverter.getConvertToVector().invoke(obj3));
    }

    /**
     * Never returns normally; the Void return type lets a caller use the call where a value is
     * expected.
     */
    public static final Void throwBeyondBoundsUnsupported() {
        throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
    }

    /**
     * Wraps the packed colour in ColorValue and appends the background after everything already in
     * the chain.
     */
    public static final app.builder.Modifier background(app.builder.Modifier modifier, long j, Shape shape) {
        Intrinsics.checkNotNullParameter(modifier, "$this$background");
        Intrinsics.checkNotNullParameter(shape, "shape");
        return modifier.then(new BackgroundElement(new ColorValue(j), shape, InspectableValueKt.getNoInspectorInfo()));
    }

    // Mirrors the node's children into the vector through the mapping, dropping surplus entries.
    public static final void copyItemsInto(ItemProvider itemProvider, ReferenceMap well, Function1 function1) {
        ReferenceMap items = itemProvider.getChildrenVector();
        int size = items.size;
        if (size > 0) {
            Object[] objArr = items.content;
            int i = 0;
            do {
                ItemProvider item = (ItemProvider) objArr[i];
                // Slots the vector already has are overwritten in place; past its end the mapped
                // item is appended.
                if (well.size <= i) {
                    well.add(function1.invoke(item));
                } else {
                    well.set(i, function1.invoke(item));
                }
                i++;
            } while (i < size);
        }
        // Trims whatever lies beyond the node's child count: a vector of 5 against 3 children
        // keeps indices 0 to 2 and drops 3 and 4, and with no children the whole vector is
        // cleared.
        well.removeRange(itemProvider.getChildren().size(), well.size);
    }

    /**
     * Same as background with RectangleShape as the shape.
     */
    public static app.builder.Modifier backgroundWithDefaultShape(app.builder.Modifier modifier, long j) {
        return background(modifier, j, RectangleShape.INSTANCE);
    }

    // Returns the index of the value, or -(insertion point + 1) when absent.
    public static final int binarySearch(int[] iArr, int i) {
        // The array must be sorted ascending; with duplicates any matching index may come back,
        // and an empty array gives -1.
        int length = iArr.length - 1;
        int i2 = 0;
        while (i2 <= length) {
            // The unsigned shift halves the sum correctly even if it overflows int. For [10, 20,
            // 30] searching 25: mid 1 (20) moves low to 2, mid 2 (30) moves high to 1, and the
            // loop ends returning -3, insertion point 2.
            int i3 = (i2 + length) >>> 1;
            int i4 = iArr[i3];
            if (i > i4) {
                i2 = i3 + 1;
            } else {
                if (i >= i4) {
                    return i3;
                }
                length = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    // Remembers a state seeded with the initial value and collects the flow into it.
    public static final State rememberProducedState(ObservableValue observableValue, Object obj, ProducerContext producerContext, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(observableValue, "<this>");
        composer.startReplaceableGroup(-606625098);
        // Bit 2 of the mask means the caller passed no context, so the default is used.
        if ((i & 2) != 0) {
            producerContext = ProducerDefaults.Default;
        }
        ComposerScope.Companion companion = ComposerScope.Unset;
        ProduceScope produceScope = new ProduceScope(producerContext, observableValue, null);
        composer.startReplaceableGroup(-1703169085);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        // The state is created only on the first composition; later passes reuse it and ignore
        // obj.
        if (remembered == Composer.Empty.Marker) {
            remembered = createMutableState(obj);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        MutableState state = (MutableState) remembered;
        // The state is returned at once holding the seed, and changes only when something writes
        // into it.
        EffectHelper.launchedEffect(observableValue, producerContext, new ProducedStateBlock(produceScope, state, null), composer);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return state;
    }

    public static final int comparePacked(long j, long j2) {
        // Values whose low 32 bits are non-zero sort first; when both agree, the floats in the
        // high words decide.
        boolean lowWordNonZero = isLowWordNonZero(j);
        if (lowWordNonZero != isLowWordNonZero(j2)) {
            return lowWordNonZero ? -1 : 1;
        }
        // Example: high words 1.5 and 3.0 give signum(-1.5), so -1; a NaN difference casts to 0
        // and counts as equal.
        return (int) Math.signum(unpackHighFloat(j) - unpackHighFloat(j2));
    }

    /**
     * Nothing is computed here; the calculation is only stored in DerivedStateImpl.
     */
    public static final State derivedStateOf(Function0 calculation) {
        ThreadLocalStack threadLocalStack = ThreadLocals.Stack;
        Intrinsics.checkNotNullParameter(calculation, "calculation");
        return new DerivedStateImpl(calculation);
    }

    /**
     * Uses the StyleKeys.Default mutation policy.
     */
    public static MutableState createMutableState(Object obj) {
        return createMutableStateWithPolicy(obj, StyleKeys.Default);
    }

    public static final MutableState createMutableStateWithPolicy(Object obj, MutationPolicy policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        Lazy lazy = LoginViewModel.Unset;
        return new MutableStateImpl(obj, policy);
    }

    /**
     * Keeps a per-thread stack of start/done pairs, created with room for 16 on the thread's first
     * call; the pair sits on top only while block runs.
     */
    public static final void runNestedScope(Function1 start, Function1 done, Function0 block) {
        ThreadLocalStack threadLocalStack = ThreadLocals.Stack;
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(done, "done");
        ThreadLocalStack threadLocalStack2 = ThreadLocals.Nested;
        ReferenceMap referenceMap = (ReferenceMap) threadLocalStack2.get();
        if (referenceMap == null) {
            referenceMap = new ReferenceMap(new VersionedValue[16]);
            threadLocalStack2.set(referenceMap);
        }
        VersionedValue entry = new VersionedValue(start, done);
        try {
            referenceMap.add(entry);
            block.invoke();
        } finally {
            // Removed in finally, so the stack stays balanced even when block throws; popping the
            // top is correct because nested calls finish innermost first.
            referenceMap.removeAt(referenceMap.size - 1);
        }
    }

    public static final void updateIfChanged(Composer composer, Object obj, ComposableFunction block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // While inserting, the value is always stored and applied; otherwise only when it differs
        // from the remembered one.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), obj)) {
            composer.updateRememberedValue(obj);
            composer.apply(obj, block);
        }
    }

    public static app.builder.Modifier offset(app.builder.Modifier modifier, float f, float f2, int i) {
        // Bits 1 and 2 of the mask zero the x and y offsets: mask 2 keeps f and uses 0 for y.
        float f4 = (i & 1) != 0 ? 0 : f;
        float f5 = (i & 2) != 0 ? 0 : f2;
        Intrinsics.checkNotNullParameter(modifier, "$this$offset");
        return modifier.then(new OffsetElement(f4, f5, InspectableValueKt.getNoInspectorInfo()));
    }

    /**
     * Unlike offset, the amount comes from the function rather than fixed numbers.
     */
    public static final app.builder.Modifier offsetBy(app.builder.Modifier modifier, Function1 offset) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(offset, "offset");
        return modifier.then(new OffsetByElement(offset, InspectableValueKt.getNoInspectorInfo()));
    }

    public static final ViewHost rememberHostView(Composer composer) {
        composer.startReplaceableGroup(-1031410916);
        ComposerScope.Companion companion = ComposerScope.Unset;
        View view = (View) composer.consume(o0000O0_2.OooO0o_4);
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(view);
        Object remembered = composer.rememberedValue();
        // A new AndroidViewHost is built the first time, and again whenever the consumed View
        // differs from the previous pass.
        if (changed || remembered == Composer.Empty.Marker) {
            remembered = new AndroidViewHost(view);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        AndroidViewHost androidViewHost = (AndroidViewHost) remembered;
        composer.endReplaceableGroup();
        return androidViewHost;
    }

    public static final State rememberUpdatedValue(Object obj, Composer composer) {
        composer.startReplaceableGroup(-1058319986);
        ComposerScope.Companion companion = ComposerScope.Unset;
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Empty.Marker) {
            remembered = createMutableState(obj);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        MutableState state = (MutableState) remembered;
        // Written on every composition so holders of the returned State always see the newest
        // argument, while the State object itself stays the same.
        state.setValue(obj);
        composer.endReplaceableGroup();
        return state;
    }

    public static final ExtractedText toExtractedText(ImageLoaderEngine imageLoaderEngine) {
        Intrinsics.checkNotNullParameter(imageLoaderEngine, "<this>");
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = imageLoaderEngine.annotatedString.text;
        // The whole text is reported: offset 0, and partialStartOffset -1 marks a full rather than
        // partial update.
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = imageLoaderEngine.annotatedString.text.length();
        extractedText.partialStartOffset = -1;
        // Min and max order a reversed selection, so start never exceeds end.
        extractedText.selectionStart = TextRangeUtils.getMin(imageLoaderEngine.selection);
        extractedText.selectionEnd = TextRangeUtils.getMax(imageLoaderEngine.selection);
        // Single-line flag when the text holds no line break
        extractedText.flags = !StringUtils3.contains(imageLoaderEngine.annotatedString.text, '\n') ? 1 : 0;
        return extractedText;
    }

    public static final ObservableValue toFlow(Function0 function0) {
        // Wraps the function in a FlowBlock inside a QueryFlow.
        return new QueryFlow(new FlowBlock(function0, null));
    }

    public static final File toFile(Uri uri) {
        // The scheme must be exactly "file"; a "content" URI throws here, and a file URI without a
        // path throws below.
        if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
            throw new IllegalArgumentException(("Uri lacks 'file' scheme: " + uri).toString());
        }
        String path = uri.getPath();
        if (path != null) {
            return new File(path);
        }
        throw new IllegalArgumentException(("Uri path is null: " + uri).toString());
    }

    public static final Map copyToUnmodifiableMap(Map map) {
        int size = map.size();
        Map result;
        // Picks by size: no entries gives the shared empty map, one gives a singleton map, more
        // are copied into a LinkedHashMap, keeping the source's iteration order.
        if (size != 0) {
            if (size != 1) {
                result = Collections.unmodifiableMap(new LinkedHashMap(map));
            } else {
                Map.Entry entry = (Map.Entry) PaperSourceUtils.first(map.entrySet());
                result = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        } else {
            result = EmptyMaps.INSTANCE;
        }
        return result;
    }

    public static final List copyToUnmodifiableList(List list) {
        // Same size-based choice as the map version: shared empty list, singleton, or a wrapped
        // ArrayList copy.
        int size = list.size();
        return size != 0 ? size != 1 ? Collections.unmodifiableList(new ArrayList(list)) : Collections.singletonList(PaperSourceUtils.firstElement(list)) : EmptyLists.INSTANCE;
    }

    public static final boolean isLowWordNonZero(long j) {
        // Example: 0x1_00000000L has a zero low word, so this returns false.
        return ((int) (j & 4294967295L)) != 0;
    }

    public static final float unpackHighFloat(long j) {
        // Reinterprets the upper 32 bits as float bits; the cast to int discards the sign-extended
        // upper half after the shift.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final boolean isDefaultValue(ValueKind valueKind) {
        return Intrinsics.areEqual(valueKind, ValueKind.Default);
    }

    // Returns -1 when no bit is set.
    public static final int countTrailingZeros(long j) {
        // Narrows by halves: if the low 32 bits are zero, count starts at 32 and the high word is
        // examined, then 16, 8 and 4 bits likewise.
        int count = 32;
        if ((4294967295L & j) == 0) {
            j >>= 32;
        } else {
            count = 0;
        }
        if ((65535 & j) == 0) {
            count += 16;
            j >>= 16;
        }
        if ((255 & j) == 0) {
            count += 8;
            j >>= 8;
        }
        if ((15 & j) == 0) {
            count += 4;
            j >>= 4;
        }
        // The last step inspects the remaining nibble bit by bit. For 256: the 16-bit check
        // passes, the 8-bit one adds 8 and shifts, bit 0 is then set, giving 8; for 0 every check
        // fails and -1 comes back.
        if ((1 & j) == 0) {
            if ((2 & j) != 0) {
                count++;
            } else if ((4 & j) != 0) {
                count += 2;
            } else if ((j & 8) != 0) {
                count += 3;
            } else {
                count = -1;
            }
        }
        return count;
    }

    /**
     * Throws for a null composer, otherwise hands back the same one.
     */
    public static Composer checkComposer(Composer composer) {
        Intrinsics.checkNotNullParameter(composer, "composer");
        return composer;
    }
}
