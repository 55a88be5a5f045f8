/*
 * Lists media folders in a RecyclerView, one row per MediaBucket showing its cover, name, item
 * count and a check mark. selectedIndex starts at 0, so the first folder is checked until a click
 * changes it. Row clicks go to FolderClickListener, which is attached only when a listener is set.
 * That listener updates selectedIndex and refreshes the whole list.
 */
package imagepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.MediaBucket;

import app.settings.GlobalConfig;

public final class FolderAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MediaBucket> folders;
    public FolderListener listener;
    /**
     * This is the position of the checked folder. It is compared with each bind position to choose
     * the check mark's visibility.
     */
    public int selectedIndex;

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView check;
        public ImageView cover;
        public TextView count;
        public TextView name;

        public FolderViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            name = (TextView) view.findViewById(2131298714);
            count = (TextView) view.findViewById(2131298715);
            check = (ImageView) view.findViewById(2131297102);
        }
    }

    public interface FolderListener {
    }

    public FolderAdapter(Context context, List list) {
        this.context = context;
        this.folders = list;
        this.selectedIndex = 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        MediaBucket folder = folders.get(i);
        String coverPath = folder.coverPath;
        String folderName = folder.name;
        int count = folder.items.size();
        // An empty name leaves whatever text a recycled row already showed.
        if (!TextUtils.isEmpty(folderName)) {
            folderViewHolder.name.setText(folderName);
        }
        // The count is the size of the bucket's item list, formatted into a string resource.
        folderViewHolder.count.setText(String.format(context.getString(2131820897), Integer.valueOf(count)));
        if (selectedIndex == i) {
            folderViewHolder.check.setVisibility(View.VISIBLE);
        } else {
            folderViewHolder.check.setVisibility(View.GONE);
        }
        // Image loader failures are printed and swallowed, so one bad cover does not stop the row
        // from binding.
        try {
            GlobalConfig.getInstance().getImageLoader().loadImage(folderViewHolder.cover, coverPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            // The listener captures the bind position i, which FolderClickListener uses to pick
            // the folder.
            folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, i));
        }
    }

    @Override
    public final int getItemCount() {
        List<MediaBucket> list = folders;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(2131493322, (ViewGroup) null);
        return new FolderViewHolder(inflate);
    }
}
