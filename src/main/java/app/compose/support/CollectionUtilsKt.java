/*
 * Static helpers with no mutable state; the only field is an int array filled once by the static
 * initializer. They cover Kotlin Result failures, a float Compose Animatable, Compose resources,
 * and span, view, URI, logging and stream utilities. They also cover MD5 hex, clamping, rounding,
 * list bound checks and copy-on-write edits of Object arrays. Several accessors read and write a
 * flat int array holding five ints per record, where slot 1 packs a 26-bit count beneath flag
 * bits; the size getters pass those flag bits through mapKind and add slot 4. binomial supplies
 * every term of countPermutations, and binarySearchNode supplies insertionPoint.
 */
package app.compose.support;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.text.StringHelpers_androidKt;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.IntOffset;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ExceptionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Result;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.markers.KMappedMarker;


import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;










import kotlin.jvm.internal.Intrinsics;


public final class CollectionUtilsKt implements KMappedMarker {
   // Attribute resource ids.
   public static final int[] attrIds;

   static {
      int[] ids = new int[]{2130968823, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751};
      attrIds = ids;
   }

   /**
    * Builds a Float Animatable through the Float vector converter; the 0.01 visibility threshold
    * lets animations settle once within that distance of the target, and "Animatable" is only its
    * label.
    */
   public static final Animatable createAnimatable(float value) {
      Float initialValue = value;
      TwoWayConverter converter = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
      Float threshold = 0.01F;
      return new Animatable<>(initialValue, converter, threshold, "Animatable");
   }

   /**
    * The unchecked cast to the type variable lets any Throwable, checked ones included, leave
    * without a throws clause; the RuntimeException return type exists only so callers can write
    * throw before the call, since the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Does nothing unless result is an Result.Failure, whose stored exception is then rethrown
    * unwrapped.
    */
   public static final void throwIfFailure(Object result) {
      if (result instanceof Result.Failure) {
         throw rethrowUnchecked(((Result.Failure) result).exception);
      }
   }

   // Counts the set bits of a three-bit value.
   public static final int mapKind(int kind) {
      // Starts at 2 so cases 3, 5 and 6 (two bits set) need no assignment; any value outside 0..7,
      // such as a negative from shifting a word whose top bit is set, lands in default and gives
      // 3.
      int count = 2;
      switch (kind) {
         case 0:
            count = 0;
            break;
         case 1:
         case 2:
         case 4:
            count = 1;
            break;
         case 3:
         case 5:
         case 6:
            break;
         default:
            count = 3;
            break;
      }

      return count;
   }

   /**
    * Wraps the exception in Result.Failure, the boxed form Kotlin's Result uses for failures;
    * throwIfFailure is the matching check that rethrows it.
    */
   public static final Object failure(Throwable exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      return new Result.Failure(exception);
   }

   public static final boolean hasSpanOfType(Spanned spanned, Class type) {
      Intrinsics.checkNotNullParameter(spanned, "<this>");
      // Starting at -1 lets a span that begins at index 0 count as a transition;
      // nextSpanTransition returns the limit only when no span of the type starts or ends in
      // range, so any other value means one exists.
      return spanned.nextSpanTransition(-1, spanned.length(), type) != spanned.length();
   }

   public static final boolean isOdd(int value) {
      // Tests the low bit, so negatives work too: -3 & 1 is 1, while -3 % 2 would be -1.
      return (value & 1) != 0;
   }

   public static final View inflateView(ViewGroup parent, int layoutResId) {
      Intrinsics.checkNotNullParameter(parent, "<this>");
      // Passing attachToRoot false applies the parent's layout params without adding the view, so
      // the caller decides when to attach it.
      View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(this.context).infla\u2026layoutResId, this, false)");
      return view;
   }

   public static final long toLongHigh(int value) {
      IntOffset.Companion companion = IntOffset.Companion;
      // Shift binds tighter than the bitwise operators and & tighter than |, so the right side is
      // 0: value lands in the high 32 bits with zero low bits, e.g. 3 gives 12884901888.
      return (long)value << 32 | 0 & 4294967295L;
   }

   /**
    * Both log methods prepend the same fixed prefix to the tag, so their entries share one marker.
    */
   public static void logInfo(String tag, String message) {
      Log.i("SecurityComp10105310: " + tag, message);
   }

   public static void logError(String tag, String message) {
      Log.e("SecurityComp10105310: " + tag, message);
   }

   /**
    * Null streams are ignored and a failing close is logged, not propagated, so it can run in a
    * finally block without replacing an earlier exception.
    */
   public static void closeInputSecure(InputStream stream) {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            Log.e("IOUtil", "closeSecure IOException");
         }
      }
   }

   /**
    * Same contract as closeInputSecure, for output streams.
    */
   public static void closeOutputSecure(OutputStream stream) {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            Log.e("IOUtil", "closeSecure IOException");
         }
      }
   }

   /**
    * Computes n choose k, first swapping so k is the smaller of k and n - k, which shortens the
    * loops. Division is interleaved with multiplication: after j factors from the top are
    * multiplied in, dividing by j is exact because j consecutive integers have a product divisible
    * by j!. For n 5, k 2: rest 3, result 5/1 = 5, then 20/2 = 10, and the loop stops at n 3. Holds
    * only while intermediate products fit in an int.
    */
   public static int binomial(int n, int k) {
      int rest = n - k;
      if (rest <= k) {
         int swap = rest;
         rest = k;
         k = swap;
      }

      int result = 1;
      int divisor = 1;

      for (; n > rest; n--) {
         result *= n;
         if (divisor <= k) {
            result /= divisor;
            divisor++;
         }
      }

      for (; divisor <= k; divisor++) {
         result /= divisor;
      }

      return result;
   }

   /**
    * Returns a value from Logger.packRange pairing offset with a break position from
    * findPrecedingBreak or findFollowingBreak. An empty length gives offset twice; at offset 0
    * only a following break and at offset == length only a preceding break is used, whatever
    * useOtherBoundary says. boundaryFirst puts the break position in the first argument and offset
    * in the second; in the middle, useOtherBoundary flips the search side, following instead of
    * preceding when boundaryFirst is set and the reverse otherwise.
    */
   public static final long computeRangePacked(String text, int offset, int length, boolean boundaryFirst, boolean useOtherBoundary) {
      Intrinsics.checkNotNullParameter(text, "text");
      long range;
      if (length == 0) {
         range = Logger.packRange(offset, offset);
      } else if (offset == 0) {
         if (boundaryFirst) {
            range = Logger.packRange(StringHelpers_androidKt.findFollowingBreak(text, 0), 0);
         } else {
            range = Logger.packRange(0, StringHelpers_androidKt.findFollowingBreak(text, 0));
         }
      } else if (offset == length) {
         if (boundaryFirst) {
            range = Logger.packRange(StringHelpers_androidKt.findPrecedingBreak(text, length), length);
         } else {
            range = Logger.packRange(length, StringHelpers_androidKt.findPrecedingBreak(text, length));
         }
      } else if (boundaryFirst) {
         if (!useOtherBoundary) {
            range = Logger.packRange(StringHelpers_androidKt.findPrecedingBreak(text, offset), offset);
         } else {
            range = Logger.packRange(StringHelpers_androidKt.findFollowingBreak(text, offset), offset);
         }
      } else if (!useOtherBoundary) {
         range = Logger.packRange(offset, StringHelpers_androidKt.findFollowingBreak(text, offset));
      } else {
         range = Logger.packRange(offset, StringHelpers_androidKt.findPrecedingBreak(text, offset));
      }

      return range;
   }

   /**
    * Hex-encodes the MD5 digest of the UTF-8 bytes as two lowercase digits per byte, 32 characters
    * in all. Any exception, a null text included, is printed and an empty string is returned.
    */
   public static String md5Hex(String text) {
      StringBuffer buffer = new StringBuffer("");

      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.update(text.getBytes("UTF-8"));
         byte[] bytes = digest.digest();

         for (int i = 0; i < bytes.length; ++i) {
            int value = bytes[i];
            // Bytes are signed, so adding 256 maps -1 to 255 before formatting.
            if (value < 0) {
               value = value + 256;
            }

            // toHexString drops leading zeros, so values 0..15 get a padding 0, e.g. 10 becomes
            // 0a.
            if (value < 16) {
               buffer.append("0");
            }

            buffer.append(Integer.toHexString(value));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return buffer.toString();
   }

   /**
    * Each element goes on its own line with the four-space "at" prefix of printed Java traces; an
    * empty array gives an empty string.
    */
   public static String formatStackTrace(StackTraceElement[] elements) {
      StringBuilder builder = new StringBuilder();

      for (StackTraceElement element : elements) {
         builder.append("    at ").append(element.toString()).append("\n");
      }

      return builder.toString();
   }

   public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "<this>");
      return LifecycleOwnerKt.getLifecycleScope(owner);
   }

   /**
    * For each element but the last (its width follows from the total) and each width smaller than
    * its own, adds the ways to fill the later elements with positive widths. From that it
    * subtracts completions that put a later element above maxWidth and, when noNarrow is set and
    * nothing so far has width 1, completions with no width-1 element.
    */
   public static int countPermutations(int[] widths, int maxWidth, boolean noNarrow) {
      int count = widths.length;
      int total = 0;

      for (int width : widths) {
         total += width;
      }

      int index = 0;
      int result = 0;
      // A bit is set for an element on entry and cleared after its width-1 trial, so it survives
      // only for elements whose real width is 1; zero therefore means no earlier element is narrow
      // and the trial width exceeds 1.
      int narrowMask = 0;

      while (true) {
         int last = count - 1;
         if (index >= last) {
            return result;
         }

         int bit = 1 << index;
         narrowMask |= bit;
         int width = 1;

         while (width < widths[index]) {
            int remaining = total - width;
            int elementsLeft = count - index;
            int spaces = elementsLeft - 2;
            // Ways to write remaining as elementsLeft - 1 positive parts: C(remaining - 1,
            // elementsLeft - 2); e.g. remaining 5 over 3 parts gives C(4, 2) = 6.
            int combinations = binomial(remaining - 1, spaces);
            if (noNarrow && narrowMask == 0) {
               int minimum = elementsLeft - 1;
               if (remaining - minimum >= minimum) {
                  // Removes completions whose parts are all at least 2, which number C(remaining -
                  // elementsLeft, spaces); the guard skips this when remaining is below twice the
                  // part count.
                  combinations -= binomial(remaining - elementsLeft, spaces);
               }
            }

            if (elementsLeft - 1 > 1) {
               int excess = 0;
               // With two or more later parts, counts completions where one part takes a candidate
               // width above maxWidth and the rest split the remainder, then multiplies by the
               // number of later positions that part could hold.
               for (int candidate = remaining - spaces; candidate > maxWidth; --candidate) {
                  excess += binomial(remaining - candidate - 1, elementsLeft - 3);
               }

               combinations -= (last - index) * excess;
            } else if (remaining > maxWidth) {
               combinations--;
            }

            result += combinations;
            ++width;
            narrowMask &= ~bit;
         }

         // The inner loop leaves width equal to widths[index], so the element's real width leaves
         // the total before moving on.
         total -= width;
         ++index;
      }
   }

   /**
    * Binary search over anchors sorted by location, returning the match index or -(insertion point
    * + 1) in the form Collections.binarySearch uses.
    */
   public static final int binarySearchNode(ArrayList list, int target, int size) {
      int high = list.size() - 1;
      int low = 0;

      while (low <= high) {
         int mid = low + high >>> 1;
         int location = ((Anchor)list.get(mid)).getLocation$runtime_release();
         // Negative locations count back from the end, so size is added before comparing; e.g. -3
         // with size 10 compares as 7.
         if (location < 0) {
            location += size;
         }

         int comparison = Intrinsics.compare(location, target);
         if (comparison < 0) {
            low = mid + 1;
         } else {
            if (comparison <= 0) {
               return mid;
            }

            high = mid - 1;
         }
      }

      return -(low + 1);
   }

   public static final Resources getLocalResources(Composer composer) {
      // Reading LocalConfiguration first makes the composition depend on it, so callers recompose
      // and fetch resources again when the configuration changes.
      composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
      Resources resources = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "LocalContext.current.resources");
      return resources;
   }

   /**
    * Splits the still-encoded query on '&' and each piece on its first '=', decoding only
    * afterwards so an encoded %26 or %3D cannot split a pair. Empty names are dropped, a piece
    * without '=' maps to an empty value, and a repeated name keeps its first position but its last
    * value: a=1&b&=x&a=2 gives {a=2, b=}. A missing query gives an empty map, and the result is
    * read-only.
    */
   public static Map parseQueryParams(Uri uri) {
      String encodedQuery = uri.getEncodedQuery();
      if (encodedQuery == null) {
         return Collections.emptyMap();
      } else {
         Map params = new LinkedHashMap<>();
         int start = 0;

         do {
            int end = encodedQuery.indexOf('&', start);
            if (end == -1) {
               end = encodedQuery.length();
            }

            int separator = encodedQuery.indexOf('=', start);
            // An '=' beyond this piece belongs to a later one, so it counts as absent.
            if (separator > end || separator == -1) {
               separator = end;
            }

            String name = encodedQuery.substring(start, separator);
            if (!TextUtils.isEmpty(name)) {
               String value;
               if (separator == end) {
                  value = "";
               } else {
                  separator++;
                  value = encodedQuery.substring(separator, end);
               }

               params.put(Uri.decode(name), Uri.decode(value));
            }

            // Testing after the body means a trailing '&' ends the loop without an extra empty
            // piece.
            start = end + 1;
         } while (start < encodedQuery.length());

         return Collections.unmodifiableMap(params);
      }
   }

   /**
    * When min exceeds max the result is always min or max; NaN fails both tests and is returned as
    * is.
    */
   public static float clampFloat(float value, float min, float max) {
      if (value < min) {
         return min;
      }

      if (value > max) {
         return max;
      }

      return value;
   }

   public static int clampInt(int value, int min, int max) {
      if (value < min) {
         return min;
      }

      if (value > max) {
         return max;
      }

      return value;
   }

   /**
    * Rounds to one decimal by scaling by 10, truncating, and bumping up when the dropped fraction
    * is at least 0.5: 2.46 gives "2.5" and 2.44 gives "2.4". Truncation goes toward zero, so for
    * -2.46 the fraction is negative and the result is "-2.4".
    */
   public static final String formatFloat(float value) {
      int digits = Math.max(1, 0);
      float factor = (float)Math.pow(10.0F, digits);
      float scaled = value * factor;
      int truncated = (int)scaled;
      float rounded = (scaled - truncated >= 0.5F ? truncated + 1 : truncated) / factor;
      return digits > 0 ? String.valueOf(rounded) : String.valueOf((int)rounded);
   }

   public static boolean isEmptyText(CharSequence text) {
      return text == null || text.length() == 0;
   }

   /**
    * Throws IndexOutOfBoundsException unless 0 <= index < size; an empty list rejects every index.
    */
   public static final void checkElementIndex(List list, int index) {
      int size = list.size();
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException(ComposeAnimationKt.concat("Index ", index, " is out of bounds. The list has ", size, " elements."));
      }
   }

   public static final void checkRangeBounds(List list, int fromIndex, int toIndex) {
      int size = list.size();
      // Order is checked first, so fromIndex 2 with toIndex -1 reports an order error, not a
      // negative index; toIndex equal to size passes.
      if (fromIndex > toIndex) {
         throw new IllegalArgumentException(ComposeAnimationKt.concat("Indices are out of order. fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ")."));
      } else if (fromIndex < 0) {
         throw new IndexOutOfBoundsException(StringConcatKt.joinWithNumber("fromIndex (", fromIndex, ") is less than 0."));
      } else if (toIndex > size) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
      }
   }

   // Each node takes five consecutive ints of the array.
   public static final int getNodeAux(int[] nodes, int index) {
      return nodes[index * 5 + 4];
   }

   public static final int getNodeCount(int[] nodes, int index) {
      // Slot 1 packs flags above a 26-bit count; the mask 2^26 - 1 keeps bits 0-25.
      return nodes[index * 5 + 1] & 67108863;
   }

   public static final int getNodeOffset(int[] nodes, int index) {
      return nodes[index * 5 + 2];
   }

   public static final int getNodeParent(int[] nodes, int index) {
      return nodes[index * 5 + 3];
   }

   public static final int getSubtreeSize(int[] nodes, int index) {
      int base = index * 5;
      int size;
      // An index past the end returns the array length instead of reading.
      if (base >= nodes.length) {
         size = nodes.length;
      } else {
         int aux = nodes[base + 4];
         // Shifting right by 29 keeps bits 29-31; a set bit 31 makes the shifted value negative,
         // which mapKind turns into 3.
         size = mapKind(nodes[base + 1] >> 29) + aux;
      }

      return size;
   }

   /**
    * The flag getters test single bits of slot 1: A bit 28, B bit 26, C bit 29, D bit 30.
    */
   public static final boolean isFlagA(int[] nodes, int index) {
      return (nodes[index * 5 + 1] & 268435456) != 0;
   }

   public static final boolean isFlagB(int[] nodes, int index) {
      return (nodes[index * 5 + 1] & 67108864) != 0;
   }

   public static final boolean isFlagC(int[] nodes, int index) {
      return (nodes[index * 5 + 1] & 536870912) != 0;
   }

   public static final boolean isFlagD(int[] nodes, int index) {
      return (nodes[index * 5 + 1] & 1073741824) != 0;
   }

   /**
    * Like getSubtreeSize without its bounds check, but shifting by 28, so bit 28 joins bits 29-31
    * in the mapKind input.
    */
   public static final int getFlaggedNodeSize(int[] nodes, int index) {
      int base = index * 5;
      int aux = nodes[base + 4];
      return mapKind(nodes[base + 1] >> 28) + aux;
   }

   /**
    * Only bits 30 and 31 reach mapKind here.
    */
   public static final int getNodeSize(int[] nodes, int index) {
      int base = index * 5;
      int aux = nodes[base + 4];
      return mapKind(nodes[base + 1] >> 30) + aux;
   }

   /**
    * Turns a missed search into its insertion point: -(low + 1) becomes low, e.g. -3 gives 2; hits
    * pass through unchanged.
    */
   public static final int insertionPoint(ArrayList list, int target, int size) {
      int found = binarySearchNode(list, target, size);
      if (found < 0) {
         found = found + 1;
         found = -found;
      }

      return found;
   }

   /**
    * Returns a new array two longer with first and second at index and index + 1 and the tail
    * shifted right; index may equal the length to append. E.g. [a, b, c] at 1 gives [a, first,
    * second, b, c].
    */
   public static final Object[] insertPair(Object[] source, int index, Object first, Object second) {
      Object[] result = new Object[source.length + 2];
      ArraysKt.copyInto(source, result, 0, 0, index);
      ArraysKt.copyInto(source, result, index + 2, index, source.length);
      result[index] = first;
      result[index + 1] = second;
      return result;
   }

   /**
    * Copy without the element at index, e.g. [a, b, c] at 1 gives [a, c]; the source is left
    * unchanged.
    */
   public static final Object[] removeAt(Object[] source, int index) {
      Object[] result = new Object[source.length - 1];
      ArraysKt.copyInto(source, result, 0, 0, index);
      ArraysKt.copyInto(source, result, index, index + 1, source.length);
      return result;
   }

   /**
    * Drops the elements at index and index + 1, both of which must exist.
    */
   public static final Object[] removeTwoAt(Object[] source, int index) {
      Object[] result = new Object[source.length - 2];
      ArraysKt.copyInto(source, result, 0, 0, index);
      ArraysKt.copyInto(source, result, index, index + 2, source.length);
      return result;
   }

   public static final void setNodeAux(int[] nodes, int index, int value) {
      nodes[index * 5 + 4] = value;
   }

   /**
    * Writes slot 3, the slot getNodeParent reads, after requiring a non-negative value.
    */
   public static final void setNodeAuxCount(int[] nodes, int index, int value) {
      ComposerKt.runtimeCheck(value >= 0);
      nodes[index * 5 + 3] = value;
   }

   public static final void setNodeChildCount(int[] nodes, int index, int value) {
      ComposerKt.runtimeCheck(value >= 0 && value < 67108863);
      int slot = index * 5 + 1;
      // The mask -2^26 keeps flag bits 26-31 while the new count fills bits 0-25; the check keeps
      // it below 2^26 - 1.
      nodes[slot] = value | nodes[slot] & -67108864;
   }

   public static final void setNodeOffset(int[] nodes, int index, int value) {
      nodes[index * 5 + 2] = value;
   }

   /**
    * Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
    */
   public static final void addSuppressedSafe(Throwable error, Throwable exception) {
      Intrinsics.checkNotNullParameter(error, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      if (error != exception) {
         ExceptionsKt.addSuppressed(error, exception);
      }

   }
}
