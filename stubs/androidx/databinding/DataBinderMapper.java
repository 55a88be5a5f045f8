// Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime), which no
// registry here serves: a module's generated mapper answers the binding of a layout id, from a root view or from
// several root views, and names the mappers of the modules it depends on.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
