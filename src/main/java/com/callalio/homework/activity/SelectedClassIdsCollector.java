/*
 * Recomputes the class selection on the publish screen. It walks PublishHomeworkActivity.classes
 * and joins the ids of the selected ClassBeans with commas into selectedClassIds. It then enables
 * the publish button only when that string is non-empty.
 */
package com.callalio.homework.activity;

import android.widget.TextView;

import com.callalio.common.bean.ClassBean;
import com.callalio.homework.R;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.collections.k_2;

public final class SelectedClassIdsCollector extends Lambda<Object> implements Function0<Object> {
    public SelectedClassIdsCollector(PublishHomeworkActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        StringBuilder sb = new StringBuilder();
        int index=0;
        Iterator<ClassBean> iterator = this.activity.classes.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            if (index < 0) {
                k_2.w();
            }

            if (((ClassBean) item).isSelected()) {
                // A comma goes in only before the second and later ids. For example, classes with
                // ids 3, 5 and 8, where only 3 and 8 are selected, give "3,8".
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(((ClassBean) item).getClassId());
            }
            index++;
        }

        ((TextView)this.activity.findViewById(R.id.publish_btn)).setEnabled(sb.length() > 0);
        // Replaces the previous value each time, so deselecting every class leaves "".
        this.activity.selectedClassIds = sb.toString();
        return xf.o_2.a;
    }

    public final PublishHomeworkActivity activity;

}
