/*
 * Holds one chapter in an expandable tree: id, pid and level give its place, parentNode links
 * upward and children links downward. getChildNode copies children into a reused BaseNode list for
 * the tree adapter. The check and selection flags are plain state that the node never derives or
 * keeps in step with its parent or children.
 */
package com.callalio.paper.bean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * Tree node for chapters. Children are held as a typed list, and getChildNode hands them to the
 * tree code as BaseNode.
 */
public class ChapterNode extends BaseExpandNode {
    private int id = 0;
    private String name = "";
    private int pid = 0;
    private int level = 0;
    private ChapterNode parentNode = null;
    private boolean checked = false;
    private boolean clickChecked = false;
    private boolean selected = false;
    private boolean isChapterLeaf = false;
    private List<ChapterNode> children = new ArrayList();
    /**
     * Cache reused by getChildNode and refilled on each call, so a list held from one call changes
     * on the next, and editing it does not touch children.
     */
    private final List<BaseNode> childNode = new ArrayList();

    @Override
    public List<BaseNode> getChildNode() {
        // Clearing first keeps the copy equal to children; without it each call would append the
        // children again.
        this.childNode.clear();
        List<ChapterNode> children = this.children;
        // setChildren accepts null, so a null list yields an empty child list instead of an
        // exception.
        if (children != null) {
            this.childNode.addAll(children);
        }
        return this.childNode;
    }

    public List<ChapterNode> getChildren() {
        return this.children;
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

    public ChapterNode getParentNode() {
        return this.parentNode;
    }

    public int getPid() {
        return this.pid;
    }

    public boolean isChapterLeaf() {
        return this.isChapterLeaf;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isClickChecked() {
        return this.clickChecked;
    }

    public boolean isLeaf() {
        List<ChapterNode> children = this.children;
        // Derived from children, not from isChapterLeaf, which changes only through
        // setChapterLeaf.
        return children == null || children.isEmpty();
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setChapterLeaf(boolean isChapterLeaf) {
        this.isChapterLeaf = isChapterLeaf;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChildren(List<ChapterNode> children) {
        this.children = children;
    }

    public void setClickChecked(boolean clickChecked) {
        this.clickChecked = clickChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentNode(ChapterNode parentNode) {
        this.parentNode = parentNode;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
