/*
 * Shows one ClassManageFragment tab per stage, titled with the stage name, and overlays a
 * step-by-step guide on first use. initData reads the stage list through stages$delegate and fills
 * stageNames and fragments together, giving each fragment its stage id in a Bundle. initListeners
 * hands both lists to a FragmentListPagerAdapter and links the tab layout to the ViewPager. The
 * guide stays visible while the "SHOW_CLASS_GUIDE_VIEW" preference is true, and
 * GuideCompleteListener hides it and stores false. refreshFragments asks each live fragment to
 * reload its classes.
 */
package com.callalio.me.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.StageBean;
import com.callalio.common.view.CommonTextTabLayout;
import com.callalio.me.R;
import com.callalio.me.ui.ClassGuideView;

import app.classes.ClassManageFragment;

import guide.GuideCompleteClickListener;
import guide.GuideStepClickListener;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.main.BaseActivity;

import app.pager.FragmentListPagerAdapter;

import app.support.PrefsHelper;

import xf.c_2;
import xf.d_2;
import xf.o_2;

@Route(path = "/me/MyClassActivity")
public final class MyClassActivity extends BaseActivity {
    /**
     * Built from StageDefaults.INSTANCE; initData casts its getValue result to
     * ArrayList<StageBean>.
     */
    public final c_2 stages$delegate;
    /**
     * Parallel to fragments: both are appended in the same loop pass, so index i in each belongs
     * to the same stage and tab.
     */
    public final ArrayList<String> stageNames = new ArrayList<>();
    public final ArrayList<ClassManageFragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;

    {
        this.stages$delegate = d_2.a(StageDefaults.INSTANCE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new FragmentListPagerAdapter(supportFragmentManager, this.fragments, this.stageNames);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(this.pagerAdapter);
        ((CommonTextTabLayout) findViewById(R.id.tab_class)).setupWithViewPager((ViewPager) findViewById(R.id.view_pager));
        CommonTextTabLayout commonTextTabLayout = (CommonTextTabLayout) findViewById(R.id.tab_class);
        // mask 32 leaves the last argument at its default
        CommonTextTabLayout.setTabTitles$default(commonTextTabLayout, this.stageNames, 2131167488, 2131167485, R.color.aqua_40b, R.color.text_color, null, 32);
    }

    @Override
    public void initData() {
        // With the three fallback stages from StageDefaults, this yields tabs for stage ids "3",
        // "2" and "1", in that order.
        for (StageBean stage : (ArrayList<StageBean>) this.stages$delegate.getValue()) {
            this.stageNames.add(stage.getStageName());
            ArrayList<ClassManageFragment> arrayList = this.fragments;
            String stageId = stage.getStageId();
            ClassManageFragment fragment = new ClassManageFragment();
            // Each fragment gets a fresh Bundle, so no two fragments share an arguments object.
            Bundle bundle = new Bundle();
            bundle.putString("", stageId);
            fragment.setArguments(bundle);
            arrayList.add(fragment);
        }
        // An absent preference counts as true, so a first launch shows the guide; the 0 and 8
        // below are View.VISIBLE and View.GONE.
        if (PrefsHelper.getBoolean("SHOW_CLASS_GUIDE_VIEW", true)) {
            ((ClassGuideView) findViewById(R.id.class_guide)).setVisibility(0);
            ClassGuideView guideView = (ClassGuideView) findViewById(R.id.class_guide);
            GuideCompleteListener listener = new GuideCompleteListener(this);
            // Clearing first means the guide always restarts at firstGuideView, whatever step
            // views were attached earlier.
            guideView.removeAllViews();
            guideView.addView(guideView.firstGuideView);
            guideView.firstGuideView.setOnClickListener(new GuideStepClickListener(guideView, 0));
            guideView.secondGuideView.setOnClickListener(new GuideStepClickListener(guideView, 1));
            guideView.completeView.setOnClickListener(new GuideCompleteClickListener(listener, 0));
            return;
        }
        ((ClassGuideView) findViewById(R.id.class_guide)).setVisibility(8);
    }

    public final void refreshFragments() {
        for (ClassManageFragment fragment : this.fragments) {
            // Fragments not currently added to the activity, or detached, are skipped rather than
            // asked to load.
            if (!fragment.isDetached() && fragment.isAdded()) {
                fragment.requestClassList();
            }
        }
    }

    // Hides the guide and remembers that it has been shown
    public static final class GuideCompleteListener extends Lambda<Object> implements Function0<Object> {
        final MyClassActivity activity;

        public GuideCompleteListener(MyClassActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            ((ClassGuideView) this.activity.findViewById(R.id.class_guide)).setVisibility(8);
            // With false stored, the check in initData takes the hide branch on every later
            // launch.
            PrefsHelper.put("SHOW_CLASS_GUIDE_VIEW", Boolean.FALSE);
            return o_2.a;
        }
    }
}
