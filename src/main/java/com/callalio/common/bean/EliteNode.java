/*
 * Serves as a node of a checkable tree for an expandable list, holding an id, name, level, parent
 * link and its child nodes. Callers keep the tree's shape: parentNode, level, leaf and the child
 * list are each set separately, and nothing here keeps them consistent.
 */
package com.callalio.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public class EliteNode extends BaseExpandNode implements Serializable {
    private int id;
    private String name;
    private int level;
    private boolean clickChecked;
    private boolean checked;
    private boolean leaf;
    /**
     * Serializing a node also writes everything reachable through parentNode and children, and
     * fails if any reachable object is not serializable.
     */
    private EliteNode parentNode;
    /**
     * Starts empty, so getChildNode is never null unless setChildNode is given null; setChildNode
     * stores the caller's list itself, so both sides share it.
     */
    private List<BaseNode> children = new ArrayList<>();
    private int pid;
    private String paperId;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setChildNode(List<BaseNode> children) {
        this.children = children;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isClickChecked() {
        return clickChecked;
    }

    public void setClickChecked(boolean clickChecked) {
        this.clickChecked = clickChecked;
    }

    public EliteNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(EliteNode parentNode) {
        this.parentNode = parentNode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
