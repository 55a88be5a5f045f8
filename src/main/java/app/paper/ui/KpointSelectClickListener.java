/*
 * Click handler for the knowledge-point selection screen. Type 0 opens a more-filters dialog over
 * the screen's filter items. Any other type converts the screen's knowledge nodes to chapter beans
 * and stores them in a shared holder. It then routes to the next page and posts a sticky event
 * carrying the current node and area.
 */
package app.paper.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.compose.support.ChapterDataHolder;
import app.login.model.IxreRixEvent;
import org.greenrobot.eventbus.EventBus;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.kt.ChapterBean;
import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.callalio.paper.bean.KnowledgeNode;
import com.callalio.paper.dialog.MoreFilterDialog;
import router.RouterHelper;

import java.util.ArrayList;

public final class KpointSelectClickListener implements View.OnClickListener {
    public final int type;
    public final KpointSelectQuesActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // With no filter items nothing happens, so the dialog is never shown empty.
                if (!this.activity.getFilterItems().isEmpty()) {
                    MoreFilterDialog dialog = MoreFilterDialog.Companion.newInstance(this.activity.getFilterItems());
                    dialog.setListener(new MoreFilterListener(this.activity));
                    FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                    // The listener is set before show, so it is in place once the dialog appears;
                    // the transaction carries no tag.
                    dialog.show(supportFragmentManager.beginTransaction(), null);
                }
                return;
            }
            default: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // Hand the selected knowledge points over to the smart-select page.
                ArrayList<ChapterBean> list = new ArrayList<>();
                for (KnowledgeNode node : this.activity.getKnowledgeNodes()) {
                    // The list keeps the order returned by getKnowledgeNodes.
                    list.add(this.activity.toChapterBean(node));
                }
                KnowledgeNode currentNode = this.activity.getKnowledgeNode();
                // With no current node the event still posts, carrying a null chapter.
                ChapterBean chapter = currentNode != null ? this.activity.toChapterBean(currentNode) : null;
                // The holder is filled before navigation starts, so the list is already in place
                // when the target page opens.
                ChapterDataHolder.INSTANCE.setChapterList(list);
                RouterHelper.getInstance().build("/paper/IxreRixActivity").navigation();
                // Posted sticky after navigation starts, so the screen, which starts later, still gets it;
                // with an empty list and a final argument of 1.
                EventBus.getDefault()
                        .postSticky(new IxreRixEvent(null, null, new ArrayList<>(), chapter, this.activity.getAreaId(),
                        this.activity.getAreaName(), 1));
                return;
            }
        }
    }

    /**
     * n 0 opens the filter dialog; any other value hands off to the next page.
     */
    public KpointSelectClickListener(KpointSelectQuesActivity kpointSelectQuesActivity, int n) {
        this.type = n;
        this.activity = kpointSelectQuesActivity;
    }
}
