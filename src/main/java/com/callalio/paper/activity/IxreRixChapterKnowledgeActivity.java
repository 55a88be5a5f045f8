/*
 * A chapter and knowledge-point picker built with Compose, fed only from intent extras. Each extra
 * is read through its own Lazy, so the intent is parsed when a value is first needed and then
 * cached. createBinder pushes these values into an InspectionScopeViewModel before it returns the
 * composable. It sets the mode from the tab index, submits a non-empty selected list, copies a
 * non-blank version and textbook, and replaces the view model's chapter and knowledge lists when
 * the passed ones are non-empty. The returned composable renders ChapterKnowledgeContent inside
 * AppTheme.
 */
package com.callalio.paper.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.callalio.common.bean.kt.ChapterBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.main.ViewBindingBase;
import app.ixrerix.ui.InspectionScopeViewModel;
import app.theme3.AppTheme;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import viewmodel.ViewModelLookup;

/**
 * 智能选录 - 章节知识点选择页面
 */
public final class IxreRixChapterKnowledgeActivity extends ViewBindingBase {
    /**
     * The view model is resolved through ViewModelLookup on the first getViewModel call and reused
     * afterwards.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<InspectionScopeViewModel>() {
        @Override
        public InspectionScopeViewModel invoke() {
            return (InspectionScopeViewModel) ViewModelLookup.of(IxreRixChapterKnowledgeActivity.this).get(InspectionScopeViewModel.class);
        }
    });
    // 接收参数：选中列表
    public final Lazy<ArrayList<ChapterBean>> selectedList = LazyKt.lazy(new Function0<ArrayList<ChapterBean>>() {
        @Override
        public ArrayList<ChapterBean> invoke() {
            Serializable list = getIntent().getSerializableExtra("selected_list");
            ArrayList<ChapterBean> result = list instanceof ArrayList<?> ? (ArrayList<ChapterBean>) list : null;
            // Falls back to an empty list, so selectedList is never null, unlike chapters and
            // knowledgeList. For example, a missing extra gives [] and createBinder skips
            // submitShowList.
            return result == null ? new ArrayList<ChapterBean>() : result;
        }
    });
    // 接收参数：Tab 索引
    public final Lazy<Integer> tabIndex = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            // 0 when the extra is absent.
            return getIntent().getIntExtra("tab_index", 0);
        }
    });
    // 接收参数：版本号
    public final Lazy<String> selectedVersion = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            // May be null; createBinder ignores null or blank values.
            return getIntent().getStringExtra("selected_textbook_version");
        }
    });
    public final Lazy<String> selectedTextbook = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getIntent().getStringExtra("selected_textbook");
        }
    });
    // 接收参数：目录列表
    public final Lazy<ArrayList<ChapterBean>> chapters = LazyKt.lazy(new Function0<ArrayList<ChapterBean>>() {
        @Override
        public ArrayList<ChapterBean> invoke() {
            Serializable list = getIntent().getSerializableExtra("chapters");
            // Null when the extra is missing or is not an ArrayList, which is why createBinder
            // checks for null before use.
            return list instanceof ArrayList<?> ? (ArrayList<ChapterBean>) list : null;
        }
    });

    // 接收参数：知识点列表
    public final Lazy<ArrayList<ChapterBean>> knowledgeList = LazyKt.lazy(new Function0<ArrayList<ChapterBean>>() {
        @Override
        public ArrayList<ChapterBean> invoke() {
            Serializable list = getIntent().getSerializableExtra("knowledge_list");
            return list instanceof ArrayList<?> ? (ArrayList<ChapterBean>) list : null;
        }
    });

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public Function2<Composer, Integer, Unit> createBinder() {
        // The view model is seeded here, before the composable is returned, so the content sees
        // the passed-in state on its first composition.
        getViewModel().mode.setValue(tabIndex.getValue());
        // 预填充数据：将传入的列表灌入 VM
        if (!selectedList.getValue().isEmpty()) {
            getViewModel().submitShowList(selectedList.getValue());
        }
        // The blank check keeps a value such as " " from overwriting the view model's current
        // version.
        if (selectedVersion.getValue() != null && !StringsKt.isBlank(selectedVersion.getValue())) {
            getViewModel().getChapterStatus().getSelectedVersion().setValue(selectedVersion.getValue());
        }
        if (selectedTextbook.getValue() != null && !StringsKt.isBlank(selectedTextbook.getValue())) {
            getViewModel().getChapterStatus().getSelectedTextBook().setValue(selectedTextbook.getValue());
        }
        if (chapters.getValue() != null && !chapters.getValue().isEmpty()) {
            // Clearing first and then adding replaces the list instead of appending to it, so
            // afterwards it holds exactly the passed chapters.
            getViewModel().getChapterStatus().getChapterList().clear();
            getViewModel().getChapterStatus().getChapterList().addAll(chapters.getValue());
        }
        if (knowledgeList.getValue() != null && !knowledgeList.getValue().isEmpty()) {
            // Same replace-not-append rule for the knowledge list.
            getViewModel().getKnowledgeStatus().getKnowledgeList().clear();
            getViewModel().getKnowledgeStatus().getKnowledgeList().addAll(knowledgeList.getValue());
        }
        return (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985532409, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer integer) {
                // The group is skipped only when the masked flags equal 0b0010 and the composer
                // reports skipping.
                if ((integer & 0b1011) == 0b0010 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppTheme.Theme(false, (Function2) ComposableLambdaKt.composableLambda(composer, -819892272, true, new ChapterKnowledgeContent(IxreRixChapterKnowledgeActivity.this)), composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final InspectionScopeViewModel getViewModel() {
        return (InspectionScopeViewModel) viewModelLazy.getValue();
    }
}
