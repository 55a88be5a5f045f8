// Stand-in for jenly1314 ImageViewer (com.king.image.imageviewer), which no registry serves.
// One full-size page per image.
package com.king.image.imageviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.king.image.imageviewer.loader.ImageLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds each item to a full-page ImageView loaded through GlideImageLoader, where every tap runs
 * the listener given to the constructor; a null list shows no pages.
 */
public class ImageViewerAdapter extends RecyclerView.Adapter<ImageViewerAdapter.ViewHolder> {
    /** Marker for whoever is told about a page click; the click itself closes the viewer. */
    public interface OnItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    private final List<?> items;
    private final ImageLoader imageLoader = new GlideImageLoader();
    private final View.OnClickListener pageClick;
    public OnItemClickListener onItemClickListener;

    public ImageViewerAdapter(List<?> items, View.OnClickListener pageClick) {
        this.items = items == null ? new ArrayList<>() : items;
        this.pageClick = pageClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(pageClick);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        imageLoader.loadImage(holder.imageView.getContext(), holder.imageView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
