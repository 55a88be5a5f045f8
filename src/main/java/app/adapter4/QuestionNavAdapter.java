package app.adapter4;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The question number strip's adapter, as its row taps cast it: rows are BaseViewHolders over the questions. */
public abstract class QuestionNavAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
