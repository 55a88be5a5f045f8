package adapter;

import android.util.SparseArray;

import java.util.AbstractList;
import java.util.List;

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

    /** getItemProviders, as the provider long-click bindings read it. */
    public final SparseArray<BaseItemProvider<T>> getProviders() {
        return itemProviders;
    }

    /** hasHeaderLayout, as the long-click bindings ask it. */
    public final boolean hasHeaderView() {
        return hasHeaderLayout();
    }

    /** The adapter's data as the long-click bindings read it (a view of getData(), which setList replaces). */
    public final List<T> items = new AbstractList<T>() {
        @Override
        public T get(int index) {
            return getData().get(index);
        }

        @Override
        public int size() {
            return getData().size();
        }
    };
}
