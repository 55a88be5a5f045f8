package app.pager;

/** androidx's PagerAdapter under the name the image picker's preview pages extend. */
public abstract class TabPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
