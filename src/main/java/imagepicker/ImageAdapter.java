/*
 * Feeds a grid of images and videos, optionally preceded by a camera cell. With showCamera set,
 * position 0 is the camera and position p maps to images.get(p - 1); getItemCount, getItemViewType
 * and getImage all apply this offset. View type 1 is the camera, 2 is an image with a GIF mark,
 * and 3 is a video with a time label. onCreateViewHolder builds the holder for each type.
 * Selection state is read from SelectionManager, and clicks go to ImageClickListener and
 * SelectClickListener only when a listener is set.
 */
package imagepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.view.SquareImageView;
import com.lcw.library.imagepicker.view.SquareRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.model.MediaItem;

import app.settings.GlobalConfig;
import app.settings.SelectionManager;

public final class ImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MediaItem> images;
    public ImageListener listener;
    public boolean showCamera;

    /**
     * This is the holder for type 3 rows. It adds the duration label to the image holder.
     */
    public final class VideoViewHolder extends ImageViewHolder {
        public TextView duration;

        public VideoViewHolder(View view) {
            super(view);
            duration = (TextView) view.findViewById(2131298717);
        }
    }

    /**
     * This is the holder for type 2 rows. It adds the GIF mark.
     */
    public final class GifViewHolder extends ImageViewHolder {
        public ImageView gifMark;

        public GifViewHolder(View view) {
            super(view);
            gifMark = (ImageView) view.findViewById(R.id.iv_gif);
        }
    }

    /**
     * This is the base holder for media rows: the square thumbnail and the selection checkbox.
     */
    public class ImageViewHolder extends BaseViewHolder {
        public ImageView checkbox;
        public SquareImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = (SquareImageView) view.findViewById(R.id.iv_square_image);
            checkbox = (ImageView) view.findViewById(2131297102);
        }
    }

    /**
     * Every row type uses this holder, including the camera cell, and only the click container is
     * found here.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public SquareRelativeLayout container;

        public BaseViewHolder(View view) {
            super(view);
            container = (SquareRelativeLayout) view.findViewById(R.id.root_layout);
        }
    }

    public interface ImageListener {
    }

    public ImageAdapter(Context context, List<MediaItem> list) {
        this.context = context;
        this.images = list;
        // The camera cell is shown according to the global showCamera setting, as the picker page reads it.
        this.showCamera = GlobalConfig.getInstance().showCamera;
    }

    /**
     * Returns the item behind an adapter position, or null for the camera cell; with showCamera,
     * position 3 gives images.get(2).
     */
    public final MediaItem getImage(int i) {
        if (showCamera) {
            if (i == 0) {
                return null;
            }
            return images.get(i - 1);
        }
        return images.get(i);
    }

    @Override
    public final int getItemCount() {
        List<MediaItem> list = images;
        if (list == null) {
            return 0;
        }
        boolean z = showCamera;
        int size = list.size();
        // With showCamera set, 10 images give 11 positions.
        return z ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int i) {
        if (showCamera) {
            if (i == 0) {
                return 1;
            }
            i--;
        }
        // Any positive duration makes the item a video (type 3); everything else is type 2.
        return images.get(i).duration > 0 ? 3 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        int itemViewType = getItemViewType(i);
        MediaItem image = getImage(i);
        // Only types 2 and 3 carry an item. For the camera cell, image is null and is not read.
        if (itemViewType == 2 || itemViewType == 3) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) baseViewHolder;
            String str = image.path;
            // Selection is keyed by path. A selected item is dimmed with a translucent black
            // filter and shows the checked drawable; otherwise the filter is cleared and the
            // unchecked drawable set. Both branches run, so a recycled holder does not keep its
            // old state.
            if (SelectionManager.getInstance().selected.contains(str)) {
                imageViewHolder.image.setColorFilter(Color.parseColor("#77000000"));
                imageViewHolder.checkbox.setImageDrawable(context.getResources().getDrawable(2131623946));
            } else {
                imageViewHolder.image.setColorFilter(null);
                imageViewHolder.checkbox.setImageDrawable(context.getResources().getDrawable(2131623945));
            }
            try {
                GlobalConfig.getInstance().getImageLoader().loadImage(imageViewHolder.image, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imageViewHolder instanceof GifViewHolder) {
                // The GIF test uses the text after the last dot, case-insensitively, so "a/b.gif"
                // and "a/b.GIF" both show the mark.
                if (str.substring(str.lastIndexOf(".") + 1).toUpperCase().equals("GIF")) {
                    ((GifViewHolder) imageViewHolder).gifMark.setVisibility(View.VISIBLE);
                } else {
                    ((GifViewHolder) imageViewHolder).gifMark.setVisibility(View.GONE);
                }
            }
            if (imageViewHolder instanceof VideoViewHolder) {
                long j = image.duration;
                String timeStr;
                // Anything under one second is shown as 00:01, so a 400 ms clip reads as one
                // second.
                if (j < 1000) {
                    timeStr = "00:01";
                } else {
                    Date date = new Date(j);
                    // Whole hours are prefixed to mm:ss: 3,725,000 ms (62 min 5 s) shows as 1:02:05.
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    // The duration is not a point in time, so the local offset must not shift it
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    timeStr = (j >= 3600000 ? (j / 3600000) + ":" : "") + format.format(date);
                }
                ((VideoViewHolder) imageViewHolder).duration.setText(timeStr);
            }
        }
        if (listener != null) {
            // The listeners capture the bind position i, which still includes the camera offset.
            baseViewHolder.container.setOnClickListener(new ImageClickListener(this, i));
            // Only media holders have a checkbox, so the camera cell gets a container click only.
            if (baseViewHolder instanceof ImageViewHolder) {
                ((ImageViewHolder) baseViewHolder).checkbox.setOnClickListener(new SelectClickListener(this, i));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Each view type inflates its own layout.
        if (i == 1) {
            inflate = LayoutInflater.from(context).inflate(2131493321, (ViewGroup) null);
            return new BaseViewHolder(inflate);
        }
        if (i == 2) {
            inflate = LayoutInflater.from(context).inflate(2131493323, (ViewGroup) null);
            return new GifViewHolder(inflate);
        }
        if (i == 3) {
            inflate = LayoutInflater.from(context).inflate(2131493324, (ViewGroup) null);
            return new VideoViewHolder(inflate);
        }
        return null;
    }
}
