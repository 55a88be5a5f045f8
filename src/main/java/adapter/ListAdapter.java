package adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

// Provider adapter (BRVAH BaseProviderMultiAdapter) whose item clicks ClickHandler and MultiActionClickListener kind 0 handle; keeps its providers by view type.
public abstract class ListAdapter<T> extends BaseProviderMultiAdapter<T> {
    private final SparseArray<BaseItemProvider<T>> itemProviders = new SparseArray<>();

    @Override
    public void addItemProvider(BaseItemProvider<T> provider) {
        super.addItemProvider(provider);
        itemProviders.put(provider.getItemViewType(), provider);
    }

    public final SparseArray<BaseItemProvider<T>> getItemProviders() {
        return itemProviders;
    }
}
