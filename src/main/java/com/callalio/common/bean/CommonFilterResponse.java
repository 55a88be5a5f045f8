/*
 * Holds a filter reply in either of two shapes: a list of DataBean filter entries under data, or a
 * single group with its name and items at the top level. Each DataBean carries its own nested
 * filters and items, plus selected and inMore flags that callers set.
 */
package com.callalio.common.bean;

import com.callalio.common.bean.kt.FilterBean;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.common.http.bean.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonFilterResponse extends ResponseBase {


    /**
     * Null when the reply comes as a single top-level group.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A filter group when the reply lists groups (the entrance-exam filters: 地区, 年份): its name and choices. */
    private String name;
    private ArrayList<FilterItemBean> items;

    /**
     * The top-level name and items have getters only, so they are filled only by field access.
     */
    public String getName() {
        return name;
    }

    public ArrayList<FilterItemBean> getItems() {
        return items;
    }

    /**
     * Serializable, so an entry can be written with Java serialization; that succeeds only if the
     * FilterBean and FilterItemBean objects it holds are serializable too.
     */
    public static class DataBean implements Serializable {


        private List<FilterBean> filters;
        private int struct;
        private int id;
        private String name;
        /**
         * selected and inMore are plain flags: nothing here keeps them in step with each other or
         * with the items.
         */
        private boolean selected;
        private boolean inMore;
        private String queryName;
        private ArrayList<FilterItemBean> items;

        public List<FilterBean> getFilters() {
            return filters;
        }

        public void setFilters(List<FilterBean> filters) {
            this.filters = filters;
        }

        public int getStruct() {
            return struct;
        }

        public void setStruct(int struct) {
            this.struct = struct;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isInMore() {
            return inMore;
        }

        public void setInMore(boolean inMore) {
            this.inMore = inMore;
        }

        public String getQueryName() {
            return queryName;
        }

        public void setQueryName(String queryName) {
            this.queryName = queryName;
        }

        public ArrayList<FilterItemBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<FilterItemBean> items) {
            this.items = items;
        }



    }

}
