/*
 * When a question's type-name field loses focus, a new non-blank name is copied into the row's
 * title and reported through the adapter's select callback, and the answer area is hidden. Gaining
 * focus does nothing.
 */
package app.adapter2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.Question;
import com.callalio.main.R;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class TypeNameFocusChangeListener implements View.OnFocusChangeListener {
    public final BaseViewHolder holder;
    public final EditText editText;
    public final Question question;
    public final QuestionListAdapter owner;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        BaseViewHolder holder = this.holder;
        EditText editText = this.editText;
        Question question = this.question;
        QuestionListAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(holder, "$helper");
        Intrinsics.checkNotNullParameter(editText, "$etTypeName");
        Intrinsics.checkNotNullParameter(question, "$item");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The title TextView belongs to the same row holder as the edited field.
        TextView textView = (TextView) holder.getView(R.id.tvName);
        if (!hasFocus) {
            Editable text = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "etTypeName.text");
            // Blank text or text equal to the question's current name is skipped, so neither the
            // title nor the callback changes. The bean's name is not updated here.
            if (!StringsKt.isBlank(text) && !Intrinsics.areEqual(question.getName(), editText.getText().toString())) {
                textView.setText(editText.getText());
                Function2<Integer, String, kotlin.Unit> callback = owner.getOnSelectCallback();
                if (callback != null) {
                    // The callback gets the row's layout position as of now and the new text.
                    callback.invoke(holder.getLayoutPosition(), editText.getText().toString());
                }
            }
            // Runs on every focus loss, including when the name was unchanged or blank.
            owner.setAnswerVisible(holder, false);
        }
    }

    public TypeNameFocusChangeListener(BaseViewHolder baseViewHolder, EditText editText, Question question, QuestionListAdapter questionListAdapter) {
        this.holder = baseViewHolder;
        this.editText = editText;
        this.question = question;
        this.owner = questionListAdapter;
    }
}
