/*
 * Binds paper rows from PaperBean items. Each row shows the add-to-basket button, a title with tag
 * prefixes, grade, type, area, question count, view count, publish date and a new badge, plus
 * styling picked by the paper type. A full bind runs convert(holder, item). A bind that carries
 * the payload toggle_paper_basket_btn redraws only the basket button, so a basket toggle can
 * refresh one row without rebinding its text. The row tap is BRVAH's item click listener under
 * another name, and taps on iv_add and paper_action_tv arrive as child clicks.
 */
package app.ui.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.callalio.common.bean.PaperBean;

import java.util.List;

import app.playback.ProductSceneStyler;


import spans.SpanStyler;



import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public final class PaperAdapter extends BaseQuickAdapter {

    public PaperAdapter(List<PaperBean> list) {
        super(R.layout.item_subject_title, list);
        // Both ids are registered so a child click handler hears a tap on the icon as well as on
        // the view around it.
        addChildClickViewIds(R.id.iv_add);
        // The paper list's handler takes the add button by the id of the button around the icon.
        addChildClickViewIds(R.id.paper_action_tv);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        PaperBean paperBean = (PaperBean) item;
        AppCompatImageView iv_add = (AppCompatImageView) baseViewHolder.getView(R.id.iv_add);
        ShadowLayout shadow_add_compilation = (ShadowLayout) baseViewHolder.getView(R.id.shadow_add_compilation);
        // The payload convert repeats this block, so both copies must stay in step.
        if (paperBean.isShowAddCompilation()) {
            shadow_add_compilation.setVisibility(View.VISIBLE);
        } else {
            shadow_add_compilation.setVisibility(View.GONE);
        }
        // The basket flag drives both the icon and the shadow layout's background colour, so both
        // change in one bind.
        iv_add.setImageResource(paperBean.isPaperBasket() ? R.drawable.paper_basket : R.drawable.to_paper_basket);
        shadow_add_compilation.setLayoutBackground(ContextCompat.getColor(getContext(), paperBean.isPaperBasket() ? R.color.stepBar_bg : R.color.collection_add_bg));
        // View counts above 999 are capped for display: 1000 becomes 999+, while 999 stays 999.
        String str = paperBean.getReadSum() > 999 ? "999+" : String.valueOf(paperBean.getReadSum());
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title);
        
        // The prefix follows the two flags. Audio and assist together give 含听力教辅, audio alone
        // gives 含听力, assist alone gives 教辅, and neither flag leaves the plain title. SpanStyler
        // receives both flags along with the prefixed text.
        if (paperBean.isPaperAudio()) {
            if (paperBean.isPaperAssist()) {
                SpannableString spanner = new SpannableString(new StringBuilder("含听力教辅").append(paperBean.getTitle()).toString());
                SpanStyler.INSTANCE.styleText(getContext(), spanner, null, null, paperBean.isPaperAudio(), paperBean.isPaperAssist());
                textView.setText(spanner);
            } else {
                SpannableString spanner = new SpannableString(new StringBuilder("含听力").append(paperBean.getTitle()).toString());
                SpanStyler.INSTANCE.styleText(getContext(), spanner, null, null, paperBean.isPaperAudio(), paperBean.isPaperAssist());
                textView.setText(spanner);
            }
        } else if (paperBean.isPaperAssist()) {
            SpannableString spanner = new SpannableString(new StringBuilder("教辅").append(paperBean.getTitle()).toString());
            SpanStyler.INSTANCE.styleText(getContext(), spanner, null, null, paperBean.isPaperAudio(), paperBean.isPaperAssist());
            textView.setText(spanner);
        } else {
            textView.setText(paperBean.getTitle());
        }

        // tv_grade shows the level's name and tv_subject shows the grade's name. A null paper type
        // shows as an empty string.
        BaseViewHolder holder = baseViewHolder.setText(R.id.tv_grade, paperBean.getLevel().getName()).setText(R.id.tv_paper_type, paperBean.getType() != null ? paperBean.getType().getName() : "").setText(R.id.tv_province, paperBean.getArea().getName()).setText(R.id.tv_subject, paperBean.getGrade().getName()).setText(R.id.tv_look_at_count, "浏览" + str).setText(R.id.tv_question_num, new StringBuilder("题量").append(paperBean.getQuesCount()).toString());
        // Only the part before the first space is kept, and a null time becomes an empty string.
        String time = paperBean.getTime();
        // 只显示日期部分，并把 "-" 换成 "/"
        holder.setText(R.id.tv_publish_time, (time != null ? time.split(" ")[0] : "").replace("-", "/"));
        // setGone with true hides the new badge, so the badge shows only for fresh papers.
        baseViewHolder.setGone(R.id.iv_new, !paperBean.isFresh());

        // 设置标题
        if (paperBean.isHaveRead()) {
            // For a read paper, the title set above is replaced by a highlighted copy whose prefix
            // depends only on the audio flag.
            SpannableString spanner = new SpannableString(paperBean.isPaperAudio() ? new StringBuilder("含听力").append(paperBean.getTitle()).toString() : paperBean.getTitle());
            SpanStyler.INSTANCE.applyHighlight(getContext(), spanner, paperBean.isPaperAudio());
            textView.setText(spanner);
        } else {
            // An unread paper keeps the title text set above and only gets the dark grey colour.
            baseViewHolder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color._333333));
        }

        // 根据试卷类型设置样式
        if (paperBean.getType() != null) {
            int typeId = paperBean.getType().getId();
            ConstraintLayout root_view = (ConstraintLayout) baseViewHolder.getView(R.id.root);
            TextView tv_paper_type = (TextView) baseViewHolder.getView(R.id.tv_paper_type);
            TextView tv_grade = (TextView) baseViewHolder.getView(R.id.tv_grade);

            // The type id picks the look of the root layout and of the type and grade labels. Rows
            // without a type skip this step.
            ProductSceneStyler.INSTANCE.applyStyle(typeId, root_view, tv_paper_type, tv_grade);
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item, List list) {
        PaperBean paperBean = (PaperBean) item;
        super.convert(baseViewHolder, paperBean, list);
        // Only the first payload is checked. Any other payload leaves the row as
        // super.convert left it.
        if (!list.isEmpty() && list.get(0).equals("toggle_paper_basket_btn")) {
            // These are the same steps as the basket block in the full convert, run alone so a
            // toggle redraws just the button.
            AppCompatImageView iv_add = (AppCompatImageView) baseViewHolder.getView(R.id.iv_add);
            ShadowLayout shadow_add_compilation = (ShadowLayout) baseViewHolder.getView(R.id.shadow_add_compilation);
            if (paperBean.isShowAddCompilation()) {
                shadow_add_compilation.setVisibility(View.VISIBLE);
            } else {
                shadow_add_compilation.setVisibility(View.GONE);
            }
            iv_add.setImageResource(paperBean.isPaperBasket() ? R.drawable.paper_basket : R.drawable.to_paper_basket);
            shadow_add_compilation.setLayoutBackground(ContextCompat.getColor(getContext(), paperBean.isPaperBasket() ? R.color.stepBar_bg : R.color.collection_add_bg));
        }
    }

    /** The row tap listener (BRVAH's item click listener) under the name the home's paper list sets it by. */
    public final com.chad.library.adapter.base.listener.OnItemClickListener getOnSelectionListener() {
        return getOnItemClickListener();
    }

    public final void setOnSelectionListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
