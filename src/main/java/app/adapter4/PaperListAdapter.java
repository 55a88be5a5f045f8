/*
 * Binds each PaperBean to a paper list row. The title goes into a web view as HTML clamped to two
 * lines, with an audio badge in front when the paper has audio. Text views get level, type,
 * region, grade, view count, question count and update date. When the paper has a type,
 * ProductSceneStyler then restyles the row and two of its labels from the type id.
 */
package app.adapter4;

import app.callback.Router;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.PaperBean;
import com.callalio.common.view.ZujuanWebView;
import com.callalio.paper.R;

import java.util.List;

import kotlin.text.StringsKt;

import app.playback.ProductSceneStyler;

import app.text.StringHelper;

import adapter.ItemAdapter;

public final class PaperListAdapter extends ItemAdapter {
    public PaperListAdapter(List<PaperBean> list) {
        super(R.layout.product_paper_list_item, list);
        // The title view is registered as a child click view, so taps on it reach the adapter's
        // child click listener.
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object obj) {
        PaperBean item = (PaperBean) obj;
        // Read counts above 999 show as 999+. For example, 1200 shows 999+ and 45 shows 45.
        String str = "999+";
        if (item.getReadSum() <= 999) {
            str = String.valueOf(item.getReadSum());
        }
        View view = helper.getView(R.id.tv_title);
        ZujuanWebView zujuanWebView = (ZujuanWebView) view;
        String title = item.getTitle();
        // The -webkit-line-clamp style limits the title to two lines. The audio variant adds a
        // rounded badge span before the title span.
        zujuanWebView.loadHtml(item.isPaperAudio() ? StringHelper.concat3("<span style=\"\n    overflow: hidden;\n    display: -webkit-box;\n    -webkit-line-clamp: 2;\n    -webkit-box-orient: vertical;\">\n<span style=\"background-color: #F1FAFF; border-radius: 3px; font-size: 11px; color: #2877ff; padding-top: 3px; padding-bottom: 2px; padding-left: 8px; padding-right: 8px;margin-right: 5px;\">含音频</span><span style=\"font-size: 14px;\">", title, "</span></span>") : StringHelper.concat3("<span style=\"\n    overflow: hidden;\n    display: -webkit-box;\n    -webkit-line-clamp: 2;\n    -webkit-box-orient: vertical;\">\n<span style=\"font-size: 14px;\">", title, "</span></span>"));
        String name = item.getLevel().getName();
        BaseViewHolder text = helper.setText(R.id.tv_title_level, name);
        // A missing type leaves the type label empty, while level, area and grade are read
        // directly and must be present.
        String name2 = item.getType() != null ? item.getType().getName() : "";
        BaseViewHolder text2 = text.setText(R.id.tv_title_type, name2);
        String name3 = item.getArea().getName();
        BaseViewHolder text3 = text2.setText(R.id.tv_title_region, name3);
        String name4 = item.getGrade().getName();
        BaseViewHolder text4 = text3.setText(R.id.tv_grade, name4).setText(R.id.tv_look_count, "浏览" + str);
        StringBuilder sb = new StringBuilder("题量");
        sb.append(item.getQuesCount());
        BaseViewHolder text5 = text4.setText(R.id.tv_ques_count, sb.toString());
        String time = item.getTime();
        // Only the date part before the first space is shown, with "/" separators.
        String date = time != null ? Router.split(" ", time).toArray(new String[0])[0] : "";
        // A time of the form yyyy-MM-dd HH:mm becomes yyyy/MM/dd, and a null time leaves the label
        // empty.
        text5.setText(R.id.tv_update_time, StringsKt.replace(date, "-", "/", false));
        boolean isFresh = item.isFresh();
        helper.setGone(R.id.flag_new, !isFresh);
        // Styling runs only when the paper has a type. With no type, the row's layout and labels
        // are not restyled on this bind.
        if (item.getType() != null) {
            int id2 = item.getType().getId();
            View view2 = helper.getView(R.id.paper_item_layout);
            ConstraintLayout view3 = (ConstraintLayout) view2;
            View view4 = helper.getView(R.id.tv_title_type);
            TextView textView = (TextView) view4;
            View view5 = helper.getView(R.id.tv_title_level);
            TextView textView2 = (TextView) view5;
            ProductSceneStyler.instance.applyStyle(id2, view3, textView, textView2);
        }
    }
}
