/*
 * Opens two nested replaceable groups keyed p then v and returns the remembered value inside them;
 * callers must end both.
 */
package app.view.util;

import androidx.compose.runtime.Composer;

public final class PairInvoker {
    public static Object callAndGet(Composer composer, int p, int v) {
        composer.startReplaceableGroup(p);
        composer.startReplaceableGroup(v);
        return composer.rememberedValue();
    }
}
