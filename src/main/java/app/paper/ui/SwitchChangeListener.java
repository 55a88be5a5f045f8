/*
 * Reacts to the English-reading switch by resetting the visible page's playing index and passing
 * the new checked value to the activity's view model.
 */
package app.paper.ui;

import androidx.viewpager.widget.ViewPager;

import com.suke.widget.SwitchButton;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.paper.activity.EnglishReadDetailActivity;
import com.callalio.paper.fragment.EnglishReadDetailFragment;

import java.util.ArrayList;

public final class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    public final ArrayList fragmentList;
    public final NoScrollViewPaper viewPager;
    public final EnglishReadDetailActivity activity;

    public SwitchChangeListener(ArrayList arrayList, NoScrollViewPaper noScrollViewPaper, EnglishReadDetailActivity englishReadDetailActivity) {
        this.fragmentList = arrayList;
        this.viewPager = noScrollViewPaper;
        this.activity = englishReadDetailActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean bl) {
        ViewPager pager = this.viewPager;
        ((EnglishReadDetailFragment) this.fragmentList.get(pager.getCurrentItem())).playingIndex = -1;
        // The value is stored on the activity first and then read back, so the view model gets the
        // same value the activity holds.
        this.activity.switchChecked = bl;
        EnglishReadViewModel viewModel = this.activity.viewModelLazy.getValue();
        boolean checked = this.activity.switchChecked;
        viewModel.checkedState.setValue(checked);
    }
}
