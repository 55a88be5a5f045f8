/*
 * Shows a help page: when initListeners runs, it sets the toolbar title and loads the URL into the
 * web view, both taken from intent extras on first read.
 */
package com.callalio.me.activity;

import com.callalio.common.view.CommonToolbar;
import com.callalio.common.view.ZujuanWebView;
import com.callalio.me.R;

import app.main.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class MenuDetailActivity extends BaseActivity {
   /**
    * Lazy because the intent is not available during construction. A missing "MEMBER_HELP_LIST" or
    * "MEMBER_HELP_TITLE" extra becomes "".
    */
   public final Lazy<String> url;
   public final Lazy<String> title;

   @Override
   public int getLayoutId() {
      return R.layout.activity_menu_detail;
   }

   @Override
   public void initViews() {
   }

   /**
    * The first read of both lazy values happens here, so this is where the intent extras are
    * actually fetched.
    */
   @Override
   public void initListeners() {
      ((CommonToolbar)this.findViewById(R.id.toolbar)).setTitleWithColor(this.title.getValue(), R.color.text_grey);
      ((ZujuanWebView)this.findViewById(R.id.webView)).loadUrl(this.url.getValue());
   }

   @Override
   public void initData() {
   }

   /**
    * Only builds the lazy holders; getIntent is not called until a value is first read.
    */
   public MenuDetailActivity() {
      this.url = LazyKt.lazy(new Function0<String>() {
         @Override
         public String invoke() {
            String extra = MenuDetailActivity.this.getIntent().getStringExtra("MEMBER_HELP_LIST");
            if (extra == null) {
               extra = "";
            }

            return extra;
         }
      });
      this.title = LazyKt.lazy(new Function0<String>() {
         @Override
         public String invoke() {
            String extra = MenuDetailActivity.this.getIntent().getStringExtra("MEMBER_HELP_TITLE");
            if (extra == null) {
               extra = "";
            }

            return extra;
         }
      });
   }
}
