/*
 * Holds one textbook entry: id, name, pid and the checked flag, each with a getter and a setter.
 * The copy constructor gives a separate entry, so toggling its checked flag leaves the source
 * unchanged.
 */
package com.callalio.paper.bean;

/**
 * One textbook entry of the picker lists. checked is the picker's selection; the
 * copy constructor takes every field.
 */
public class TextbookResponse {
    private int id;
    private String name;
    private int pid;
    private boolean checked;

    public TextbookResponse() {
    }

    /**
     * other must not be null, since its fields are read directly.
     */
    public TextbookResponse(TextbookResponse other) {
        this.id = other.id;
        this.name = other.name;
        this.pid = other.pid;
        this.checked = other.checked;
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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns the same flag as isChecked, under the get-prefixed name.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
