/*
 * Ends inline editing of a question type name when its EditText loses focus; gaining focus does
 * nothing. A blank text, or text equal to the question's current name, shows the tv_type_name
 * label again and hides the editor. Any other text is passed, with the holder's layout position,
 * to the dialog's edit-finish callback.
 */
package app.ui.click2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.Question;
import com.callalio.main.R;
import com.callalio.main.dialog.EditQuesTypeDialog;

import checks.NullChecks;

import strings.StringUtils;

public final class TypeNameFocusListener
        implements View.OnFocusChangeListener {
    /**
     * Editor for the type name, living in the same holder row as tv_type_name.
     */
    public final EditText etTypeName;
    public final Question item;
    public final BaseViewHolder holder;
    public final EditQuesTypeDialog dialog;

    public TypeNameFocusListener(EditText editText, Question question, EditQuesTypeDialog editQuesTypeDialog, BaseViewHolder baseViewHolder) {
        this.etTypeName = editText;
        this.item = question;
        this.dialog = editQuesTypeDialog;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText editText = this.etTypeName;
        Question question = this.item;
        EditQuesTypeDialog editQuesTypeDialog = this.dialog;
        BaseViewHolder baseViewHolder = this.holder;
        NullChecks.checkParameterNotNull(editText, "$etTypeName");
        NullChecks.checkParameterNotNull(question, "$item");
        NullChecks.checkParameterNotNull(editQuesTypeDialog, "this$0");
        NullChecks.checkParameterNotNull(baseViewHolder, "$holder");
        // Only a loss of focus ends editing; gaining focus returns at once.
        if (hasFocus) return;
        Editable text = editText.getText();
        // A blank or unchanged name shows the title again and removes the editor (GONE). No
        // callback is made.
        if (StringUtils.isBlank(text) || NullChecks.valuesEqual(question.getName(), editText.getText().toString())) {
            ((TextView)baseViewHolder.getView(R.id.tv_type_name)).setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            return;
        }
        // The callback receives the adapter layout position and the typed text; this branch does
        // not change either view's visibility.
        editQuesTypeDialog.getOnEditFinishListener().invoke(baseViewHolder.getLayoutPosition(), editText.getText().toString());
    }
}
