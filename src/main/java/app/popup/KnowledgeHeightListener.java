/*
 * Caps a KnowledgePopup's RecyclerView at the dp_280 dimension on every global layout pass,
 * leaving shorter lists at their own height.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.paper.R;

public final class KnowledgeHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView recyclerView;
    public final KnowledgePopup owner;

    public KnowledgeHeightListener(RecyclerView recyclerView, KnowledgePopup owner) {
        this.recyclerView = recyclerView;
        this.owner = owner;
    }

    // Caps the list height at the dimension resource once it has been laid out.
    @Override
    public final void onGlobalLayout() {
        View view = this.recyclerView;
        KnowledgePopup owner = this.owner;
        int height = view.getHeight();
        // The cap is read from the owner's context as a pixel size on each pass.
        int dimension = (int) owner.context.getResources().getDimension(R.dimen.dp_280);
        // Only taller lists are shrunk. Once the height equals the cap this check fails, so later
        // passes make no further change.
        if (height > dimension) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = dimension;
            view.setLayoutParams(layoutParams);
        }
    }
}
