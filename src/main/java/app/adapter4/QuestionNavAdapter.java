package app.adapter4;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The adapter type the question-number row taps cast to (their kinds' default branch); no built adapter is one. */
public abstract class QuestionNavAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
