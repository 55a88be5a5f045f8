/*
 * Shows a homework's results as three pager pages, in this order: a StatsFragment, a
 * ScanListFragment and a QuestionFragment. A CommonTextTabLayout is linked to the pager. The
 * homework name, homework id and class id come from the launching intent through the supplier
 * classes. Each falls back to "" and is put into every fragment's own argument Bundle under the
 * same keys. initListeners builds the pages and wires the toolbar, and initData registers a
 * MultiCallback on the view model's resultLiveData. The intent's "index" extra picks the first
 * page shown.
 */
package com.callalio.homework.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.view.CommonTextTabLayout;
import com.callalio.common.view.CommonToolbar;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.homework.R;

import app.homework.questions.QuestionFragment;
import app.homework.questions.ScanListFragment;
import app.homework.questions.StatsFragment;
import app.main.BaseActivity;
import app.main.BaseFragment;
import app.dialog.ClickHandler;
import app.pager.TitledFragmentPagerAdapter;
import app.callback.MultiCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import y3.c0_2;

import app.collections.k_2;

import viewmodel.HomeworkViewModel;

@Route(path = "/homework/activity/HomeworkResultActivity")
public final class HomeworkResultActivity extends BaseActivity {

    /**
     * Tab titles, in the same order as the fragments added in initListeners. Title index 2 pairs
     * with QuestionFragment, the page the page-change listener checks for.
     */
    public final List<String> titles = k_2.p("作业统计", "作业扫描", "作业详情");

    /**
     * Filled in initListeners with three pages. Its size, 3, becomes the offscreen page limit, so
     * the pager keeps all three pages alive rather than recreating them on tab switches.
     */
    public final List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Each of these fields is built from the supplier inner class passed to xf.d_2.a and is read
     * through getValue(), with the caller casting the result to the expected type.
     */
    public final xf.c_2 homeworkName = xf.d_2.a(new HomeworkNameSupplier());

    public final xf.c_2 homeworkId = xf.d_2.a(new HomeworkIdSupplier());

    public final xf.c_2 classId = xf.d_2.a(new ClassIdSupplier());

    /**
     * Read once in initListeners to choose the starting page. It is 0 when there is no intent or
     * no "index" extra.
     */
    public final xf.c_2 tabIndex = xf.d_2.a(new TabIndexSupplier());

    /**
     * Supplies the HomeworkViewModel whose resultLiveData initData observes.
     */
    public final xf.c_2 viewModel = xf.d_2.a(new ViewModelSupplier());


    /**
     * Called once for the toolbar title and once per fragment Bundle, so all three pages receive
     * the same name.
     */
    public final String getHomeworkName() {
        return (String) this.homeworkName.getValue();
    }

    public final String getHomeworkId() {
        return (String) this.homeworkId.getValue();
    }

    public final String getClassId() {
        return (String) this.classId.getValue();
    }



    @Override
    public int getLayoutId() {
        return R.layout.homework_activity_result;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        ((CommonToolbar)this.findViewById(R.id.toolbar)).setTitle(getHomeworkName());
        ((CommonToolbar)this.findViewById(R.id.toolbar)).setOnRightImgClickListener(new ClickHandler(this));
        // TODO 逻辑冗余
        if (this.fragments.isEmpty()) {
            this.fragments.clear();
        }
        // Each page gets a fresh Bundle carrying the same three keys, so no two fragments share
        // one arguments object.
        StatsFragment statsFragment = new StatsFragment();
        Bundle statsArguments = new Bundle();
        statsArguments.putString("homeworkId", getHomeworkId());
        statsArguments.putString("classId", getClassId());
        statsArguments.putString("homeworkName", getHomeworkName());
        statsFragment.setArguments(statsArguments);
        this.fragments.add(statsFragment);
        ScanListFragment scanListFragment = new ScanListFragment();
        Bundle scanListArguments = new Bundle();
        scanListArguments.putString("homeworkId", getHomeworkId());
        scanListArguments.putString("classId", getClassId());
        scanListArguments.putString("homeworkName", getHomeworkName());
        scanListFragment.setArguments(scanListArguments);
        this.fragments.add(scanListFragment);
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle questionArguments = new Bundle();
        questionArguments.putString("homeworkId", getHomeworkId());
        questionArguments.putString("classId", getClassId());
        questionArguments.putString("homeworkName", getHomeworkName());
        questionFragment.setArguments(questionArguments);
        // The third page, position 2, must stay last so that it lines up with the third title and
        // with the position == 2 check in onPageSelected.
        this.fragments.add(questionFragment);
        ((NoScrollViewPaper)this.findViewById(R.id.vp_result)).setOffscreenPageLimit(fragments.size());
        ((NoScrollViewPaper)this.findViewById(R.id.vp_result)).setAdapter(new TitledFragmentPagerAdapter(this.fragments, this.titles, this.getSupportFragmentManager()));
        ((CommonTextTabLayout)this.findViewById(R.id.result_tab_layout)).setupWithViewPager(((NoScrollViewPaper)this.findViewById(R.id.vp_result)));
        ((NoScrollViewPaper)this.findViewById(R.id.vp_result)).setScanScroll(true);
        ((CommonTextTabLayout)this.findViewById(R.id.result_tab_layout)).setTabTitles(this.titles, 2131167488, 2131167485, R.color.black, R.color.gray_text, true);
        ((NoScrollViewPaper)this.findViewById(R.id.vp_result)).setCurrentItem(((Number) this.tabIndex.getValue()).intValue());
        ((NoScrollViewPaper)this.findViewById(R.id.vp_result)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            // Shows the right toolbar image only on the QuestionFragment page. For example,
            // selecting tab 2 turns it on and going back to tab 1 turns it off. The listener is
            // added after setCurrentItem, so the starting page chosen from tabIndex does not pass
            // through here.
            @Override
            public void onPageSelected(int position) {
                ((CommonToolbar)findViewById(R.id.toolbar)).setShowRightImg(position==2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Registers a MultiCallback built on this activity for the view model's resultLiveData.
     */
    @Override
    public void initData() {
        ((HomeworkViewModel) this.viewModel.getValue()).resultLiveData.d(this, new MultiCallback(this));
    }

    /**
     * Returns the "homeworkName" extra. It returns "" when the activity has no intent or the extra
     * is missing, so the toolbar and the Bundles get a string rather than null.
     */
    private final class HomeworkNameSupplier extends Lambda<Object> implements Function0<Object> {
        HomeworkNameSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = HomeworkResultActivity.this.getIntent();
            String value;
            if(intent == null)
                return "";
            value = intent.getStringExtra("homeworkName");
            return value == null?"":value;
        }
    }

    /**
     * Follows the same fallback to "" as HomeworkNameSupplier, for the "homeworkId" key.
     */
    private final class HomeworkIdSupplier extends Lambda<Object> implements Function0<Object> {
        HomeworkIdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = HomeworkResultActivity.this.getIntent();
            String value;
            if(intent == null)
            return "";
            value = intent.getStringExtra("homeworkId");
            return value == null?"":value;
        }
    }

    /**
     * Follows the same fallback to "" for the "classId" key.
     */
    private final class ClassIdSupplier extends Lambda<Object> implements Function0<Object> {
        ClassIdSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            Intent intent = HomeworkResultActivity.this.getIntent();
            String value;
            if(intent == null)
                return "";
            value = intent.getStringExtra("classId");
            if (value == null) {
                value = "";
            }
            return value;
        }
    }

    /**
     * Boxes the "index" int extra. getIntExtra yields defaultIndex, 0, when the extra is absent,
     * and a null intent also yields 0.
     */
    private final class TabIndexSupplier extends Lambda<Object> implements Function0<Object> {
        TabIndexSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            Intent intent = HomeworkResultActivity.this.getIntent();

            return intent != null ? Integer.valueOf(intent.getIntExtra("index", HomeworkResultActivity.defaultIndex)) : defaultIndex;
        }
    }


    private final class ViewModelSupplier extends Lambda<Object> implements Function0<Object> {
        ViewModelSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            return (HomeworkViewModel) c0_2.b(HomeworkResultActivity.this).a(HomeworkViewModel.class);
        }
    }

    /**
     * The fallback tab index for TabIndexSupplier. 0 opens the stats page.
     */
    public static final int defaultIndex = 0;
}
