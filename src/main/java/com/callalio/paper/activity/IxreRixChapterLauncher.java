/*
 * Opens IxreRixChapterKnowledgeActivity for a result from IxreRixActivity. It seeds the picker
 * with the current selection from the view model's select state and with the tab index, textbook
 * version, textbook, chapters and knowledge list that the activity last stored. It uses the same
 * extra keys that ChapterKnowledgeResultAction writes back, and it needs the activity's
 * resultLauncher to be set before it runs.
 */
package com.callalio.paper.activity;

import android.content.Intent;

import checks.Checks;

import com.callalio.common.bean.kt.ChapterBean;

import core.VoidValue;

import functions.Func0;

import java.util.ArrayList;

import lambda.BaseLambda;

import result.ResultLauncher;

/**
 * 智能选题章节选择启动器
 */
public final class IxreRixChapterLauncher extends BaseLambda implements Func0<VoidValue> {
    public final IxreRixActivity activity;

    public IxreRixChapterLauncher(IxreRixActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke() {
        ArrayList selectedChapters = new ArrayList<>();
        int stable = IxreRixActivity.STABLE;
        selectedChapters.addAll(activity.getViewModel().getSelectState().selectedList);

        ResultLauncher<Intent> resultLauncher = activity.resultLauncher;
        // A null launcher is reported through throwUninitialized under the name chapterResult, and
        // the throw after it ends this path if that call returns.
        if (resultLauncher == null) {
            Checks.throwUninitialized("chapterResult");
            throw null;
        }
        // These activity fields hold the state that the picker last returned, so reopening the
        // picker shows the previous tab and textbook choice.
        int selectedTabIndex = activity.tabIndex;
        String textSelectedVersion = activity.selectedTextbookVersion;
        String selectedTextBook = activity.selectedTextbook;
        ArrayList<ChapterBean> chapters = activity.chapters;
        ArrayList<ChapterBean> knowledgeList = activity.knowledgeList;
        Checks.checkParameter(activity, "context");
        Checks.checkParameter(selectedChapters, "selectedChapterList");
        Intent intent = new Intent(activity, IxreRixChapterKnowledgeActivity.class);
        intent.putExtra("selected_list", selectedChapters);
        intent.putExtra("tab_index", selectedTabIndex);
        intent.putExtra("selected_textbook_version", textSelectedVersion);
        intent.putExtra("selected_textbook", selectedTextBook);
        intent.putExtra("chapters", chapters);
        intent.putExtra("knowledge_list", knowledgeList);
        // The picker's reply goes to whatever callback resultLauncher was registered with on the
        // activity.
        resultLauncher.launch(intent, null);
        return VoidValue.INSTANCE;
    }
}
