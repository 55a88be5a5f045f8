package app.listener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/** BRVAH's item click listener under the name the filter lists implement. */
public interface ItemSelectListener extends OnItemClickListener {
}
