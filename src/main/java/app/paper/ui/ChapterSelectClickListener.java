/*
 * Handles the two click actions of the chapter-select question screen, picking the action by the
 * variant fixed at construction. Variant 0 closes the chapter popup and lets the activity react to
 * the dismissal. Any other variant converts the selected chapter and every chapter node to
 * ChapterBean objects, stores that list in ChapterDataHolder, routes to the next page and posts a
 * sticky IxreRixEvent carrying the selected version, textbook, chapter and area.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.kt.ChapterBean;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.bean.ChapterNode;
import com.callalio.paper.bean.TextbookResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.login.model.IxreRixEvent;
import router.RouterHelper;
import app.compose.support.ChapterDataHolder;
import app.popup.TextbookChapterPopupWindow;

public final class ChapterSelectClickListener
    implements View.OnClickListener {
  public final int variant;
  public final ChapterSelectQuesActivity activity;

  @Override
  public final void onClick(View view) {
    // Only 0 is a distinct case; every other variant value runs the default branch.
    switch (this.variant) {
      case 0: {
        DataAutoTrackHelper.trackViewOnClick(view);
        TextbookChapterPopupWindow chapterPopup = this.activity.getChapterPopup();
        // The popup may never have been created, so it is closed only when present, but
        // afterDismiss runs either way.
        if (chapterPopup != null) {
          chapterPopup.dismiss();
        }
        this.activity.afterDismiss();
        return;
      }
      default: {
        DataAutoTrackHelper.trackViewOnClick(view);
        ChapterNode node = this.activity.getSelectedChapterNode();
        // With no chapter selected the click is tracked and nothing else happens.
        if (node != null) {
          ChapterBean chapter = this.activity.toChapterBean(node);
          // Rebuilt on each click from activity.chapterNodes, so the stored list matches the nodes
          // at click time, in the same order.
          ArrayList chapters = new ArrayList<>();
          for (ChapterNode child : this.activity.chapterNodes) {
            chapters.add(this.activity.toChapterBean(child));
          }
          ChapterDataHolder.INSTANCE.setChapterList(chapters);
          // Navigation is started before the event is posted; because postSticky keeps the event
          // on the bus, a subscriber that registers later still receives it.
          RouterHelper.getInstance().build("/paper/IxreRixActivity").navigation();
          EventBus dispatcher = EventBus.getDefault();
          String versionId = String.valueOf(this.activity.getSelectedVersionId());
          TextbookResponse checked = null;
          // Takes the first textbook whose isChecked is true, so if several are checked only the
          // earliest in textbookList is used.
          for (TextbookResponse textbook : this.activity.textbookList) {
            if (textbook.isChecked()) {
              checked = textbook;
              break;
            }
          }
          String textbookId = String.valueOf(checked != null ? Integer.valueOf(checked.getId()) : null);
          dispatcher.postSticky(new IxreRixEvent(versionId, textbookId, new ArrayList<ChapterBean>(), chapter,
              this.activity.getAreaId(), this.activity.getAreaName(), 0));
        }
        return;
      }
    }
  }

  public ChapterSelectClickListener(ChapterSelectQuesActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }
}
