/*
 * Carries a filter group's header fields, the same id, name, struct, inMore, queryName and
 * selected that FilterBean holds, together with a list of FilterBean groups in filters. A new
 * instance starts with empty strings and an empty filters list.
 */
package com.callalio.paper.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperFilterResponse implements Serializable {
    private int id = 0;
    private String name = "";
    private int struct = 0;
    private boolean inMore = false;
    private String queryName = "";
    private boolean selected = false;
    /**
     * Typed as Object, so callers must check and cast whatever is stored here; it is the only
     * field that starts as null.
     */
    private Object items = null;
    private List<FilterBean> filters = new ArrayList();

    public List<FilterBean> getFilters() {
        return this.filters;
    }

    public int getId() {
        return this.id;
    }

    public Object getItems() {
        return this.items;
    }

    public String getName() {
        return this.name;
    }

    public String getQueryName() {
        return this.queryName;
    }

    public int getStruct() {
        return this.struct;
    }

    public boolean isInMore() {
        return this.inMore;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setFilters(List<FilterBean> filters) {
        this.filters = filters;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInMore(boolean inMore) {
        this.inMore = inMore;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStruct(int struct) {
        this.struct = struct;
    }
}
