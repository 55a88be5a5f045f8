/*
 * Builds the picker's result from the activity's view model and closes the screen. The selected
 * list, the chapter list and the knowledge list are copied into new ArrayLists and put as extras,
 * along with the tab index, textbook version and textbook. The extra keys match the ones
 * IxreRixChapterLauncher writes, so the caller can reopen the picker in the same state.
 */
package com.callalio.paper.activity;

import android.content.Intent;

import core.VoidValue;

import functions.Func0;

import java.util.ArrayList;

import lambda.BaseLambda;

/**
 * 章节知识点结果处理
 */
public final class ChapterKnowledgeResultAction extends BaseLambda implements Func0<VoidValue> {
    public final IxreRixChapterKnowledgeActivity activity;

    public ChapterKnowledgeResultAction(IxreRixChapterKnowledgeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke() {
        Intent intent = new Intent();
        // Copying into a fresh ArrayList gives the Intent its own list object; the elements
        // themselves are still shared with the view model.
        ArrayList selectedList = new ArrayList<>();
        int stable = IxreRixChapterKnowledgeActivity.STABLE;
        selectedList.addAll(activity.getViewModel().selectedList);

        // tabIndex holds a Number, and intValue turns it into the int that the launcher later
        // writes back under tab_index.
        intent.putExtra("tab_index", ((Number) activity.getViewModel().tabIndex.getValue()).intValue());
        intent.putExtra("selected_list", selectedList);
        intent.putExtra("selected_textbook_version", (String) activity.getViewModel().getTextbookState().getSelectedVersion().getValue());
        intent.putExtra("selected_textbook", (String) activity.getViewModel().getTextbookState().getSelectedTextBook().getValue());

        ArrayList chapters = new ArrayList<>();
        chapters.addAll(activity.getViewModel().getTextbookState().getChapterList());

        ArrayList knowledgeList = new ArrayList<>();
        knowledgeList.addAll(activity.getViewModel().getKnowledgeState().getKnowledgeList());

        intent.putExtra("chapters", chapters);
        intent.putExtra("knowledge_list", knowledgeList);

        // -1 is Activity.RESULT_OK, so the caller's result callback receives a success together
        // with this Intent before finish closes the picker.
        activity.setResult(-1, intent);
        activity.finish();
        return VoidValue.INSTANCE;
    }
}
