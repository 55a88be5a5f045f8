/*
 * Contract for a named, identified option with a changeable selected flag.
 */
package com.callalio.common.bean.kt;

public interface CommonFilterBean {
    String getName();

    String getId();

    boolean getSelected();

    void setSelected(boolean selected);
}
