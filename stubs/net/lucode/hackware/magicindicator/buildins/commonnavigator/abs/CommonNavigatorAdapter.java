// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();
    public abstract IPagerTitleView getTitleView(Context context, int index);
    public abstract IPagerIndicator getIndicator(Context context);
}
