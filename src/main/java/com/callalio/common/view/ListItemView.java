/*
 * A row view that inflates a fixed layout into itself and fills a key label, an optional right
 * arrow and an optional value label from XML attributes. setText later replaces the value.
 */
package com.callalio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callalio.common.R;

/**
 * 列表项
 */
public final class ListItemView extends LinearLayout {

    public TextView tvValueText;

    public ListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent attaches the layout's views directly, so root is this
        // view and the lookups below search it.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_base_listitem, this);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItemViewAttrs);
        final String text = typedArray.getString(R.styleable.ListItemViewAttrs_text); // 加载文本name
        TextView tvKeyText  = root.findViewById(R.id.tv_key_text);
        tvKeyText.setText(text);
        final boolean angleRightStatus = typedArray.getBoolean(R.styleable.ListItemViewAttrs_angleRightStatus, false); // 是否显示右键头
        ImageView ivAngleRight = root.findViewById(R.id.iv_angle_right);
        // INVISIBLE, not GONE, keeps the arrow's space in the row when it is hidden.
        ivAngleRight.setVisibility(angleRightStatus ? VISIBLE : INVISIBLE);
        final String valueText = typedArray.getString(R.styleable.ListItemViewAttrs_valueText); // 加载文本value
        tvValueText = root.findViewById(R.id.tv_value_text);
        // A non-empty value overrides angleRightStatus: the arrow is hidden and the value is
        // shown. A null or empty value leaves the value label as the layout defines it.
        if (valueText != null && (valueText.length() > 0)) {
            ivAngleRight.setVisibility(INVISIBLE);
            tvValueText.setVisibility(VISIBLE);
            tvValueText.setText(valueText);
        }
        typedArray.recycle();
    }

    /**
     * Shows the value label whatever the XML said, but leaves the arrow's visibility alone.
     */
    public final void setText(@NonNull String text) {
        tvValueText.setVisibility(VISIBLE);
        tvValueText.setText(text);
        invalidate();
    }

}
