/*
 * Models a filter group whose items are its options, arranged as a two-level expandable node tree:
 * getChildNode exposes the items to the tree, and each item can point back to its group through
 * parentNode. The group is Serializable, so copyFilterBean makes a deep copy by writing and
 * reading it through Java serialization, and edits to the copy's items do not reach the
 * original's.
 */
package com.callalio.paper.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class FilterBean extends BaseExpandNode implements Cloneable, Serializable {
    private int id = 0;
    private String name = "";
    private int struct = 0;
    private boolean selected = false;
    private boolean inMore = false;
    private String queryName = "";
    /**
     * Option rows under this group; setItems may replace the list, which getChildNode then reads.
     */
    private List<ItemsBean> items = new ArrayList();
    private final List<BaseNode> childNode = new ArrayList();

    /**
     * Option row that is a tree leaf; its own children list is data only, since getChildNode never
     * exposes it.
     */
    public static class ItemsBean extends BaseNode implements Serializable {
        private int id = 0;
        private String name = "";
        private String placeholder = "";
        private String selectName = "";
        private boolean selected = false;
        private List<ItemsBean> children = new ArrayList();
        /**
         * Back reference to the owning group, serialized with the item; serialization keeps shared
         * references within one stream, so an item pointing to the group being copied ends up
         * pointing to the copied group.
         */
        private FilterBean parentNode = null;

        @Override
        public List<BaseNode> getChildNode() {
            // Returns null, so children set through setChildren never reach the tree.
            return null;
        }

        public List<ItemsBean> getChildren() {
            return this.children;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public FilterBean getParentNode() {
            return this.parentNode;
        }

        public String getPlaceholder() {
            return this.placeholder;
        }

        public String getSelectName() {
            return this.selectName;
        }

        public boolean isSelected() {
            return this.selected;
        }

        /** isSelected under the name the filter taps read it by. */
        public boolean getSelected() {
            return this.selected;
        }

        public void setChildren(List<ItemsBean> children) {
            this.children = children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentNode(FilterBean parentNode) {
            this.parentNode = parentNode;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setSelectName(String selectName) {
            this.selectName = selectName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public FilterBean copyFilterBean() throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Writing this object also writes every item with its children and parent, so each
        // reachable object must be Serializable or an exception is thrown; fields of a superclass
        // that is not Serializable are not written and are reset by its no-arg constructor on
        // read.
        new ObjectOutputStream(byteArrayOutputStream).writeObject(this);
        // Reading back from the same bytes yields new objects; for example, flipping selected on a
        // copied item leaves the original item unchanged.
        return (FilterBean) new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject();
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Refilled from items on each call, so the returned list is shared across calls; items
        // must be non-null here because addAll does not accept null.
        this.childNode.clear();
        this.childNode.addAll(this.items);
        return this.childNode;
    }

    public int getId() {
        return this.id;
    }

    public List<ItemsBean> getItems() {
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

    /** isSelected under the name the filter taps (ItemClickHandler2 among them) read it by. */
    public boolean getSelected() {
        return this.selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInMore(boolean inMore) {
        this.inMore = inMore;
    }

    public void setItems(List<ItemsBean> items) {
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
