/*
 * Layout work run later as a Runnable, with the case id choosing between two jobs. Case 0 sets the
 * height of a guide image view, either from its width at a fixed ratio or from a supplied height.
 * Any other id shows a floating cart window over a history fragment's question list, positioned
 * from that list's edges. The meaning of target, context and extra depends on the case id, so
 * callers must pass objects that match it.
 */
package app.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.me.ui.ClassGuideView;
import com.callalio.paper.fragment.HistoryQuesFragment;

import app.listeners.HistoryQuesCartAction;

import kotlin.jvm.internal.Intrinsics;

public final class ViewLayoutTask implements Runnable {
    public final int caseId;
    public final Object context;
    public final int extra;
    public final Object target;

    public ViewLayoutTask(Object target, Object context, int extra, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                Object obj = this.target;
                Object obj2 = this.context;
                int guideImageHeight = this.extra;
                View view = (View) obj;
                ClassGuideView classGuideView = (ClassGuideView) obj2;
                int i = ClassGuideView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter((Object) classGuideView, "this$0");
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // With keepImageRatio set, the height follows the view's current width at
                // 2274/1500. A width of 750 gives 750 * 2274 / 1500 = 1137, with integer division
                // truncating. A width of 0, such as before layout, gives a height of 0. Without
                // the flag, the supplied extra value is used as the height.
                if (classGuideView.keepImageRatio) {
                    layoutParams.height = (view.getWidth() * 2274) / 1500;
                } else {
                    layoutParams.height = guideImageHeight;
                }
                // Setting the params back on the view makes the new height take effect in the next
                // layout pass.
                view.setLayoutParams(layoutParams);
                return;
            default:
                HistoryQuesFragment historyQuesFragment = (HistoryQuesFragment) this.target;
                Context context = (Context) this.context;
                int height = this.extra;
                HistoryQuesFragment.Companion companion = HistoryQuesFragment.Companion;
                Intrinsics.checkNotNullParameter((Object) historyQuesFragment, "this$0");
                Intrinsics.checkNotNullParameter((Object) context, "$context");
                // Does nothing when the question list view cannot be found.
                if (((RecyclerView) historyQuesFragment.findCachedView(R.id.rv_ques)) != null) {
                    int quesSize = (int) context.getResources().getDimension(R.dimen.dp_65);
                    // Places the window's starting point at 85% of the list's right and bottom
                    // edges: a right edge of 1000 px gives 850. The call also passes the basket
                    // size, the list's left and right edges, the dp_65 dimension in pixels, the
                    // extra height and a cart action bound to the fragment.
                    historyQuesFragment.showFloatWindow(
                            context, 
                            historyQuesFragment.basketQuesIds.size(), 
                            (int) (((RecyclerView) historyQuesFragment.findCachedView(R.id.rv_ques)).getRight() * 0.85), 
                            (int) (((RecyclerView) historyQuesFragment.findCachedView(R.id.rv_ques)).getBottom() * 0.85), 
                            ((RecyclerView) historyQuesFragment.findCachedView(R.id.rv_ques)).getLeft(),
                            quesSize, 
                            ((RecyclerView) historyQuesFragment.findCachedView(R.id.rv_ques)).getRight(),
                            height, 
                            new HistoryQuesCartAction(historyQuesFragment));
                }
                return;
        }
    }
}
