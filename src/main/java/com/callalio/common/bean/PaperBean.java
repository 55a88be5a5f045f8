/*
 * Holds one paper as a paper list shows it. Most values can only be read. haveRead, paperBasket
 * and showAddCompilation have setters, so list code can mark a paper as read or in the basket
 * without fetching it again.
 */
package com.callalio.common.bean;

/**
 * One paper of a paper list. The nested area, grade, level and type are those of
 * PaperDetailResponse.
 */
public class PaperBean {
    private int id;
    private String title;
    private String time;
    private int readSum;
    private int quesCount;
    /**
     * The primitive flags default to false and the counts to 0, so a missing value reads as "no"
     * or zero rather than null.
     */
    private boolean fresh;
    private boolean haveRead;
    private boolean paperAudio;
    private boolean paperAssist;
    private boolean paperBasket;
    private boolean showAddCompilation;
    /**
     * The four nested descriptors are reference fields and can be null when they are not set.
     */
    private PaperDetailResponse.AreaBean area;
    private PaperDetailResponse.GradeBean grade;
    private PaperDetailResponse.LevelBean level;
    private PaperDetailResponse.TypeBean type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getReadSum() {
        return readSum;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public boolean isFresh() {
        return fresh;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    /**
     * Lets a list mark a paper as read locally after it is opened; nothing else in this class
     * changes it.
     */
    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public boolean isPaperAudio() {
        return paperAudio;
    }

    public boolean isPaperAssist() {
        return paperAssist;
    }

    public boolean isPaperBasket() {
        return paperBasket;
    }

    /**
     * paperBasket can change here, while paperAudio and paperAssist have no setter.
     */
    public void setPaperBasket(boolean paperBasket) {
        this.paperBasket = paperBasket;
    }

    public boolean isShowAddCompilation() {
        return showAddCompilation;
    }

    /**
     * showAddCompilation has a setter, so callers can decide for each row whether the add action
     * is shown.
     */
    public void setShowAddCompilation(boolean showAddCompilation) {
        this.showAddCompilation = showAddCompilation;
    }

    public PaperDetailResponse.AreaBean getArea() {
        return area;
    }

    public PaperDetailResponse.GradeBean getGrade() {
        return grade;
    }

    public PaperDetailResponse.LevelBean getLevel() {
        return level;
    }

    public PaperDetailResponse.TypeBean getType() {
        return type;
    }
}
