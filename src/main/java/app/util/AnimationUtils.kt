/*
 * Holds two helpers. One copies a filter item's id into an upload map under a caller-chosen key.
 * The other converts a DurationSpec's duration plus delay into nanoseconds.
 */
package app.util

import androidx.compose.animation.core.AnimationVector
import com.callalio.paper.bean.FilterBean
import java.util.HashMap

object AnimationUtils {
    fun putFilterItemId(
        nodeId: String, name: String, itemsBean: FilterBean.ItemsBean,
        uploadExtraInfo: HashMap<String, in Any>, key: String
    ) {
        uploadExtraInfo[key] = itemsBean.id
    }

    fun <V: AnimationVector>  getTotalDurationNanos(dur : DurationSpec<V> , initialValue : V ,targetValue : V,velo : V) : Long{
        // Example: a 300 ms duration with a 100 ms delay gives 400,000,000 ns.
        return (dur.getDurationMillis()+dur.getDelayMillis())*1000000L
    }
}
