package listener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/** BRVAH's OnItemClickListener under the name the selection listeners implement. */
public interface ItemSelectListener extends OnItemClickListener {
}
