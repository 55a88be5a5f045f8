/*
 * Finds a view's index among same-typed siblings in its parent, or its adapter position when the
 * parent is a RecyclerView, returning -1 otherwise.
 */
package app.util7;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.track.ViewUtils;

public final class ViewPositionFinder {

    /**
     * 获取当前 View 在 parent 中的位置。
     * @param parent       父控件指针
     * @param InputContact 目标 View 指针
     * @return View 可能所处于的位置，找不到时返回 -1
     */
    public static int findChildPosition(ViewParent parent, View InputContact) {
        try {
            if (!(parent instanceof ViewGroup)) {
                return -1;
            }

            ViewGroup group = (ViewGroup) parent;
            int position = 0;
            String id = ViewUtils.getResourceName(InputContact);
            // A target class without a canonical name matches nothing, giving -1.
            String clazz = InputContact.getClass().getCanonicalName();

            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                boolean match = false;
                Class<?> cls = childAt.getClass();
                // Walks the child's superclasses, so a child whose class extends the target's
                // class also counts as the same type.
                do {
                    // 没有规范名的类不再向上查找
                    if (null == cls.getCanonicalName()) break;
                    if (cls.getCanonicalName().equals(clazz)) {
                        match = true;
                        break;
                    }
                    if (cls == Object.class) break;
                    cls = cls.getSuperclass();
                } while (true);

                if (!match) continue;

                String childId = ViewUtils.getResourceName(childAt);
                if (id == null || id.equals(childId)) {
                    if (childAt == InputContact) {
                        if (parent instanceof RecyclerView) {
                            // May be RecyclerView.NO_POSITION when the view has no adapter
                            // position.
                            return ((RecyclerView) parent).getChildAdapterPosition(InputContact);
                        }
                        return position;
                    }
                }

                // Every type-matched sibling before the target is counted whatever its resource
                // name: in [Button ok, TextView, Button cancel, target Button ok] the result is 2.
                position += 1;
            }

        } catch (Exception e) {
            // 出错时返回 -1
        }
        return -1;
    }
}
