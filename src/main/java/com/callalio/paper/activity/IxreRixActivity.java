/*
 * Hosts a Compose screen backed by a lazily created IxreRixViewModel and seeded from the launching
 * intent. initData reads a chapter from the "selected_list" extra. Only when that chapter is
 * present does it add the chapter to the view model's selected list and read more extras: the
 * knowledge list for tab index 1, or the textbook version, textbook and chapter list for any other
 * index. It then registers a result launcher handled by ChapterResultCallback. createBinder
 * returns a composable that renders IxreRixContent inside AppTheme.
 */
package com.callalio.paper.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.kt.ChapterBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.main.ViewBindingBase;
import result.ChapterResultCallback;
import app.ixrerix.ui.IxreRixViewModel;
import app.theme3.AppTheme;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import viewmodel.ViewModelLookup;

@Route(path = "/paper/IxreRixActivity")
public final class IxreRixActivity extends ViewBindingBase {
    /**
     * The view model is created on the first getViewModel call, and later calls reuse the instance
     * held by this Lazy.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<IxreRixViewModel>() {
        @Override
        public IxreRixViewModel invoke() {
            return (IxreRixViewModel) ViewModelLookup.of(IxreRixActivity.this).get(IxreRixViewModel.class);
        }
    });
    /**
     * Stays 0 when no selected chapter was passed, because the extra is read only inside that
     * branch; a missing "tab_index" extra also gives 0.
     */
    public int tabIndex;
    public ArrayList<ChapterBean> knowledgeList;
    //导入的章节信息
    public String selectedTextbookVersion;
    public String selectedTextbook;
    public ArrayList<ChapterBean> chapters;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        final ChapterBean chapterBean = (ChapterBean) getIntent().getSerializableExtra("selected_list");
        if (chapterBean != null) {
            getViewModel().getStatus().selectedList.add(chapterBean);
            tabIndex = getIntent().getIntExtra("tab_index", 0);
            if (tabIndex == 1) {
                Serializable list = getIntent().getSerializableExtra("knowledge_list");
                // A missing extra, or a value that is not an ArrayList, leaves knowledgeList null;
                // the element type is not checked by this cast.
                knowledgeList = list instanceof ArrayList<?> ? (ArrayList<ChapterBean>) list : null;
            } else {
                selectedTextbookVersion = getIntent().getStringExtra("selected_textbook_version");
                selectedTextbook = getIntent().getStringExtra("selected_textbook");
                Serializable listChapters = getIntent().getSerializableExtra("chapters");
                chapters = listChapters instanceof ArrayList<?> ? (ArrayList<ChapterBean>) listChapters : null;
            }
        }
        // registerForActivityResult throws IllegalStateException once the activity is STARTED, so
        // this call has to stay in setup that runs before that point.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ChapterResultCallback(this)
        );
    }

    @Override
    public Function2<Composer, Integer, Unit> createBinder() {
        return (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985532641, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer integer) {
                // The group is skipped only when the masked flags equal 0b0010 and the composer
                // reports skipping; otherwise the themed content is emitted again.
                if ((integer & 0b1011) == 0b0010 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // IxreRixContent receives this activity, whose view model and launcher are
                    // public.
                    AppTheme.Theme(false, (Function2) ComposableLambdaKt.composableLambda(composer, -819896072, true, new IxreRixContent(IxreRixActivity.this)), composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final IxreRixViewModel getViewModel() {
        return (IxreRixViewModel) viewModelLazy.getValue();
    }

}
