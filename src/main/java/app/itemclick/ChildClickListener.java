package app.itemclick;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/** BRVAH's OnItemChildClickListener under the name the list row listeners implement. */
public interface ChildClickListener extends OnItemChildClickListener {
}
