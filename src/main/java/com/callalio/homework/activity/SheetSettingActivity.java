/*
 * Shows the homework_activity_sheet_setting layout. Its lifecycle hooks are empty, and its only
 * state is paperId, read from the intent's "paperId" extra.
 */
package com.callalio.homework.activity;

import com.callalio.homework.R;

import app.main.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SheetSettingActivity extends BaseActivity {

    public final xf.c_2 paperId = xf.d_2.a(new PaperIdSupplier());

    @Override
    public int getLayoutId() {
        return R.layout.homework_activity_sheet_setting;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * Returns "" instead of null when the extra is missing. Unlike the other screens' suppliers,
     * it does not check for a null intent.
     */
    private final class PaperIdSupplier extends Lambda<Object> implements Function0<Object> {
        PaperIdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            String value = SheetSettingActivity.this.getIntent().getStringExtra("paperId");
            if (value == null) {
                value = "";
            }

            return value;
        }
    }

}
