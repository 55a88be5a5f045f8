package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * kotlinx's launch in its compiled form (mask bit 1 the default context, bit 2 the default start),
 * under the name FilterScoreClickListener imports; coroutines.Builders does the work.
 */
public final class CoroutineBuildersKt {
    private CoroutineBuildersKt() {
    }

    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return coroutines.Builders.INSTANCE.launch(scope, context, start, block, mask);
    }
}
