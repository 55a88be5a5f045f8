// Stand-in for jenly1314 ImageViewer (com.king.image.imageviewer), which no registry serves.
// Pages through the images in app.ui.ViewState (the viewer's shared state, filled by the caller
// before it starts this activity), starting at its index; a tap on an image closes the viewer.
package com.king.image.imageviewer;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ViewState;

public class ImageViewerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewState state = ViewState.INSTANCE;
        RecyclerView pager = new RecyclerView(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new ImageViewerAdapter(state.items, v -> finish()));
        pager.scrollToPosition(state.index);
        setContentView(pager);
    }
}
