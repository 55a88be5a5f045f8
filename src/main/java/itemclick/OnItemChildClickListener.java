package itemclick;

/** BRVAH's item child click listener under the name app.compat.CallbackDispatcher implements it by. */
public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
}
