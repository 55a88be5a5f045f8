/*
 * Pages through media items one full-screen PinchImageView at a time. Views removed by destroyItem
 * are queued and reused by instantiateItem after their zoom and pan state is reset, so a reused
 * page starts unzoomed. Each page's image is loaded by the global image loader from the item's
 * path.
 */
package imagepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lcw.library.imagepicker.view.PinchImageView;

import java.util.LinkedList;
import java.util.List;

import app.pager.TabPagerAdapter;

import app.model.MediaItem;

import app.settings.GlobalConfig;

public final class PreviewPagerAdapter extends TabPagerAdapter {
    public Context context;
    public List<MediaItem> items;
    public LinkedList<PinchImageView> recycled = new LinkedList<>();

    public PreviewPagerAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        PinchImageView view = (PinchImageView) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PinchImageView view;
        if (recycled.size() > 0) {
            view = recycled.remove();
            // Every gesture field is zeroed and the cleared outer matrix is reapplied before the
            // view is shown again.
            view.outerMatrix.reset();
            view.endPinch();
            view.pinchMode = 0;
            view.lastMovePoint.set(0.0f, 0.0f);
            view.scaleCenter.set(0.0f, 0.0f);
            view.scaleBase = 0.0f;
            view.applyOuterMatrix();
            view.invalidate();
        } else {
            view = new PinchImageView(context);
        }
        try {
            // Loader failures are printed and swallowed; the page is still added, just without an
            // image.
            GlobalConfig.getInstance().getImageLoader().loadPreImage(view, items.get(position).path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public final int getCount() {
        List<MediaItem> list = items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, so an identity check is enough.
        return view == object;
    }
}
