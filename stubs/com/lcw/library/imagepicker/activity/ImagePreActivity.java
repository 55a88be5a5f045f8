// Stand-in for lcw ImagePicker's preview page (com.lcw.library.imagepicker), which no registry serves: the
// picker's files (app/preview/PreviewHolder) on the app's pager adapter (imagepicker/PreviewPagerAdapter),
// opened at "imagePosition"; "选择" picks or drops the file shown, "完成" returns RESULT_OK to the picker, back
// RESULT_CANCELED.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.preview.PreviewHolder;
import app.settings.SelectionManager;
import imagepicker.PreviewPagerAdapter;

public class ImagePreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new PreviewPagerAdapter(this, PreviewHolder.getInstance().mediaList));
        pager.setCurrentItem(getIntent().getIntExtra("imagePosition", 0));
        page.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        TextView select = new TextView(this);
        select.setText("选择");
        select.setPadding(24, 24, 24, 24);
        // The label stays "选择" whether or not the shown file is picked, whereas the library's
        // preview shows a check mark for the current file's selection state.
        select.setOnClickListener(v -> {
            String path = PreviewHolder.getInstance().mediaList.get(pager.getCurrentItem()).path;
            if (!SelectionManager.getInstance().toggle(path)) {
                Toast.makeText(this, String.format(getString(com.callalio.zujuan.R.string.select_image_max), SelectionManager.getInstance().maxCount), Toast.LENGTH_SHORT).show();
            }
        });
        bar.addView(select);
        TextView commit = new TextView(this);
        commit.setText(com.callalio.zujuan.R.string.imagepicker_confirm);
        commit.setPadding(24, 24, 24, 24);
        commit.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        bar.addView(commit);
        page.addView(bar);
        setContentView(page);
    }
}
