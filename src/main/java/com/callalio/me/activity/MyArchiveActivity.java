/*
 * Lists the user's archives with pull-to-refresh and load-more, and routes item child clicks to a
 * web preview, a download check, a delete confirmation or the archive detail screen. loadArchives
 * asks for page pageIndex, 10 per page, for subjectId; page 0 replaces archiveList, any other page
 * appends to it. Both request outcomes go through finishLoading. archiveList is the list given to
 * the adapter, and every handler looks items up in it by adapter position. initViews also sends a
 * member list request that ArchiveUserInfoCallback handles.
 */
package com.callalio.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callalio.common.activity.WebNoTitleActivity;
import com.callalio.common.bean.ArchiveResponse;
import com.callalio.common.http.bean.ResponseBase;
import com.callalio.me.R;

import app.adapter.ArchiveAdapter;
import app.main.BaseActivity;
import app.classroom.ArchiveUserInfoCallback;
import dialog.ConfirmDialog;
import app.loading.LoadingDialogs;
import app.basket.ItemLongClickListener;
import net.garrobex.ApiClient;
import net.garrobex.NavigationClickListener;
import app.support.PrefsHelper;
import app.callback.MultiCallback;
import response.ResponseCallback;
import service.ArchiveService;
import service.MemberService;
import app.ui.click.j_2;
import web.PreviewUrlBuilder;

import java.util.ArrayList;
import java.util.List;
import loadmore.LoadMoreHelper;

@Route(path = "/me/MyArchiveActivity")
public final class MyArchiveActivity extends BaseActivity {
   public static final int INITIAL_PAGE = 0;
   public int subjectId;
   /**
    * 0 is the first page: loadArchives clears the list before adding to it, and finishLoading
    * calls the loader only on this page.
    */
   public int pageIndex;
   /**
    * Built at the end of initListeners; finishLoading uses it without a null check when pageIndex
    * is 0, so initListeners must run before a first-page response arrives.
    */
   public LoadMoreHelper pageLoader;
   /**
    * Mutated in place by loadArchives and read by position in the click handlers.
    */
   public final List<ArchiveResponse.DataBean.ListBean> archiveList = new ArrayList<>();
   public ArchiveAdapter archiveAdapter = new ArchiveAdapter(archiveList);

   /**
    * Runs on both success and failure, so the refresh layout call is made whatever the response
    * holds.
    */
   public static final void finishLoading(MyArchiveActivity activity) {
      ((SmartRefreshLayout)activity.findViewById(R.id.srl_my_archive)).h();
      if (activity.pageIndex == 0) {
         LoadMoreHelper loader = activity.pageLoader;
         loader.a();
      }
   }

   /**
    * Inflates with rv_arc as parent but without attaching it, then sets the archive-specific empty
    * image and text.
    */
   public static final View createEmptyView(MyArchiveActivity activity) {
      View view = activity.getLayoutInflater()
              .inflate(R.layout.layout_empty, (RecyclerView)activity.findViewById(R.id.rv_arc), false);
      ((ImageView)view.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_empty_archive);
      ((TextView)view.findViewById(R.id.tv_empty)).setText(R.string.archive_empty);
      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_my_archive;
   }

   @Override
   public void initViews() {
      // The response is handled by ArchiveUserInfoCallback.
      ApiClient.INSTANCE.createService(MemberService.class).getMemberList()
              .enqueue(new ArchiveUserInfoCallback(this));
   }

   @Override
   public void initListeners() {
      ((SmartRefreshLayout)this.findViewById(R.id.srl_my_archive)).y(new MultiCallback(this));
      ((RecyclerView)this.findViewById(R.id.rv_arc)).setLayoutManager(new LinearLayoutManager(this));
      // position indexes archiveList, so the list must match what the adapter is showing.
      this.archiveAdapter.h_4 = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
         @Override
         public void a(j_2<?, ?> adapter, View view, int position) {
            int id = view.getId();
            if (id == R.id.center_txt) {
               ArchiveResponse.DataBean.ListBean archive = MyArchiveActivity.this.archiveList.get(position);
               int levelId = PrefsHelper.getInt2("STUDY_LEVEL_ID");
               int userId = PrefsHelper.getInt2("USER_ID");
               String token = PrefsHelper.getString2("AUTH_TOKEN");
               // The preview URL is built from the user id, the "ARCHIVE" type, the archive id as
               // a string, the subject, the study level and the stored token.
               String url = PreviewUrlBuilder.build(userId, "ARCHIVE", String.valueOf(archive.getId()),
                       MyArchiveActivity.this.subjectId, levelId, token);
               WebNoTitleActivity.start(MyArchiveActivity.this, url);
            } else if (id == R.id.down) {
               ArchiveResponse.DataBean.ListBean archive = MyArchiveActivity.this.archiveList.get(position);
               int archiveId = archive.getId();
               int existAudio = archive.getExistAudio();
               // existAudio 1 or 2 counts as containing audio; any other value, such as 0, does
               // not. The raw value also goes out as PAPER_AUDIO_TYPE.
               boolean containAudio = existAudio == 1 || existAudio == 2;
               ARouter.getInstance().build("/paper/DownloadCheckActivity").withString("DOWNLOAD_TYPE", "ARCHIVE")
                       .withString("SOURCE", String.valueOf(archiveId)).withBoolean("CONTAIN_AUDIO", containAudio)
                       .withInt("PAPER_AUDIO_TYPE", existAudio).navigation();
            } else if (id == R.id.delete) {
               MyArchiveActivity activity = MyArchiveActivity.this;
               ConfirmDialog dialog = ConfirmDialog.create(activity, activity.getString(R.string.removeAllArchiveWarning), "",
                       activity.getString(R.string.confirm), activity.getString(R.string.cancel));
               // The confirm handler gets the clicked position; update is called after setting
               // each listener.
               dialog.confirmListener = new ItemLongClickListener(activity, position);
               dialog.update();
               dialog.cancelListener = NavigationClickListener.ARCHIVE;
               dialog.update();
            } else if (id == R.id.ll_updateView) {
               // Opens the detail screen keyed only by the archive id.
               int archiveId = MyArchiveActivity.this.archiveList.get(position).getId();
               ARouter.getInstance().build("/paper/ArchiveDetailActivity").withInt("archive_id", archiveId).navigation();
            }
         }
      };
      ((RecyclerView)this.findViewById(R.id.rv_arc)).setAdapter(this.archiveAdapter);
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rv_arc);
      LoadMoreHelper.LoadMoreBuilder builder = new LoadMoreHelper.LoadMoreBuilder(recyclerView);
      builder.a = this.archiveAdapter;
      builder.d = R.layout.layout_no_res;
      builder.a(R.color.cookie_blanket_bg_color);
      builder.c = false;
      // The helper is built from rv_arc after the adapter has been attached to it.
      this.pageLoader = builder.b();
   }

   @Override
   public void initData() {
      // Read from preferences; loadArchives and the preview URL both use this value.
      this.subjectId = PrefsHelper.getInt2("SUBJECT_ID");
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   public final void loadArchives() {
      // Fixed page size of 10.
      ApiClient.INSTANCE.createService(ArchiveService.class).getArchiveList(this.subjectId, this.pageIndex, 10)
              .enqueue(new ResponseCallback() {
         @Override
         public void onSuccess(ResponseBase response) {
            ArchiveResponse archiveResponse = (ArchiveResponse)response;
            // Called before the response is checked, so loading ends even when the response or its
            // list is null.
            MyArchiveActivity.finishLoading(MyArchiveActivity.this);
            if (archiveResponse != null && archiveResponse.getData() != null && archiveResponse.getData().getList() != null) {
               // Clearing only on page 0 lets later pages append.
               if (MyArchiveActivity.this.pageIndex == 0) {
                  MyArchiveActivity.this.archiveList.clear();
               }

               List<ArchiveResponse.DataBean.ListBean> list = archiveResponse.getData().getList();
               MyArchiveActivity.this.archiveList.addAll(list);
               // An empty result, including page 0 with no items, sets the empty view instead of
               // calling notifyDataSetChanged.
               if (MyArchiveActivity.this.archiveList.isEmpty()) {
                  MyArchiveActivity.this.archiveAdapter.u(MyArchiveActivity.createEmptyView(MyArchiveActivity.this));
               } else {
                  MyArchiveActivity.this.archiveAdapter.notifyDataSetChanged();
               }
            } else {
               // A null response, data or list leaves archiveList unchanged and only shows the
               // no-data message.
               MyArchiveActivity.this.createSuccessDialog(MyArchiveActivity.this.getString(R.string.no_data_tips));
            }

         }

         @Override
         public void onFailure(String errorText) {
            // Only the failure path dismisses the loading dialog.
            LoadingDialogs.dismiss();
            MyArchiveActivity.finishLoading(MyArchiveActivity.this);
            MyArchiveActivity.this.createSuccessDialog(errorText);
         }
      });
   }
}
