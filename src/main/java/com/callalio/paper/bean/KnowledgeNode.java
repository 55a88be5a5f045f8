/*
 * Holds one knowledge point in an expandable tree, with id, pid, level and a parentNode back link,
 * and child nodes stored directly as BaseNode. The leaf flag and the checked, clickChecked and
 * selected flags are plain state set by callers, and none is derived from the children.
 */
package com.callalio.paper.bean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * Unlike the other nodes, children are kept directly as BaseNode, and getChildNode returns the
 * live list. Callers changing it change this node.
 */
public class KnowledgeNode extends BaseExpandNode {
    private int id = 0;
    private String name = "";
    private int pid = 0;
    private boolean leaf = false;
    /**
     * Marked transient, so Java serialization skips the back link and a read-back node has a null
     * parent.
     */
    private transient KnowledgeNode parentNode = null;
    /**
     * Any BaseNode may be stored here, not only KnowledgeNode; setChildNode can replace or null
     * the list, and getChildNode returns whatever is stored.
     */
    private List<BaseNode> childNode = new ArrayList();
    private int level = 0;
    private boolean checked = false;
    private boolean clickChecked = false;
    private boolean isSelected = false;

    @Override
    public List<BaseNode> getChildNode() {
        return this.childNode;
    }

    public int getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public KnowledgeNode getParentNode() {
        return this.parentNode;
    }

    public int getPid() {
        return this.pid;
    }

    /**
     * Only accessor for the selected flag; there is no isSelected form here.
     */
    public boolean getSelected() {
        return this.isSelected;
    }

    public boolean isChecked() {
        return this.checked;
    }

    /** isChecked under the name the knowledge-point page sets it by. */
    public boolean getChecked() {
        return this.checked;
    }

    public boolean isClickChecked() {
        return this.clickChecked;
    }

    /** isClickChecked under the name the knowledge popup sets it by. */
    public boolean getClickChecked() {
        return this.clickChecked;
    }

    public boolean isLeaf() {
        // Stored flag set by setLeaf, so it can disagree with an empty or filled childNode list.
        return this.leaf;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public void setClickChecked(boolean clickChecked) {
        this.clickChecked = clickChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentNode(KnowledgeNode parentNode) {
        this.parentNode = parentNode;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
