/*
 * Supplies the MagicIndicator tab strip for the paper-selection screen. It gives one title per
 * entry in the activity's filterResponses list and draws a single line indicator under the
 * selected tab. Tapping a title passes its index, along with the activity, to
 * PaperPageClickListener.
 */
package app.paper.ui

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.util3.DensityUtils
import com.callalio.common.view.CommonPagerTitleView
import com.callalio.paper.activity.PaperSelectQuesActivity
import com.callalio.paper.bean.PaperFilterResponse
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PaperSelectTitleAdapter(private val activity: PaperSelectQuesActivity) : CommonNavigatorAdapter() {

    /**
     * Reads the activity's list on every call, and getTitleView indexes that same list, so title
     * indexes stay below this count.
     */
    override fun getCount(): Int = activity.filterResponses.size

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        // MODE_EXACTLY draws the line at the fixed lineWidth rather than the tab width. The dp
        // sizes are converted to pixels for the screen density.
        mode = LinePagerIndicator.MODE_EXACTLY
        yOffset = DensityUtils.dip2px(context, 3.0).toFloat()
        lineWidth = DensityUtils.dip2px(context, 18.0).toFloat()
        roundRadius = DensityUtils.dip2px(context, 1.5).toFloat()
        setColors(ContextCompat.getColor(context, 2131099967))
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = CommonPagerTitleView(context).apply {
        setText(activity.filterResponses[index].getName())
        normalColor = ContextCompat.getColor(context, 2131099818)
        selectedColor = ContextCompat.getColor(context, 2131099797)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131167503))
        setOnClickListener(PaperPageClickListener(activity, index))
    }
}
