/*
 * A serializable bean that represents either a question item or a section header in the same list,
 * depending on the section flag. The header constructors (name, section number, type number, and a
 * note or a selected flag) set section to true. The long constructor sets it to false. isHeader
 * and getItemType both read that flag, so one list can mix headers and questions. Every field
 * starts with a value, such as an empty string, zero or a new nested bean, so getters return
 * non-null values unless null is stored. Several flags have both an is- and a get- accessor so
 * Kotlin property names resolve to the same field.
 */
package com.callalio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.chad.library.adapter.base.entity.SectionEntity;

@SuppressWarnings("unused")
public class Question implements SectionEntity, Serializable {
    //题目ID
    private int id = 0;
    //题号
    private int quesNumber = 0;
    //题目标题
    private String title="";
    //题目主体
    private String body="";
    //使用次数
    private int useCount=0;
    //来源
    private String from="";
    //个人使用次数
    private int useCountBySelf=0;
    //索引数目
    private int indexCount=0;
    //难度系数
    private DiffBean diff=new DiffBean();
    //题目生成时间
    private String time="";
    //题目子项目
    private int childCount=0;
    //题目分类
    private TypeBean type=new TypeBean();
    //知识点信息
    private String knowledgeInfo="";
    //知识点信息
    private ArrayList<KnowledgeBean> knowledges=new ArrayList<>();
    //音频地址
    private String audio="" ;
    //视频地址
    private String video="";
    //最多时长
    private int maxDuration = 0;
    //显示详情
    private boolean showDetail = false;
    //是否加入了试题篮
    private boolean addToBasket = false;
    //是否可以被编辑
    private boolean operable = false;

    private int auth = 0;

    //答案图片地址
    private String answerImg = "";
    //解析图片地址
    private String parseImg = "";

    private String behindExplain = "";
    private String frontExplain = "";

    //来源
    private ArrayList<PaperSourceBean> paperSources = new ArrayList<>();

    /**
     * The heading text that the header constructors fill in. The question constructor leaves it
     * empty.
     */
    private String name = "";
    private boolean choice = false;
    /**
     * This field has no initializer, so it starts false. Each constructor then sets it explicitly:
     * true for headers and false for the question constructor.
     */
    private boolean section;



    /**
     * Returns "" when body is null or empty. Otherwise it removes every occurrence of the marker
     * with String.replace, so "【题文】abc" becomes "abc". The stored field keeps the marker, so only
     * callers that go through this getter see the stripped text.
     */
    public String getBody() {
        if (TextUtils.isEmpty(body)) {
            return "";
        } else {
            return body.replace("【题文】", "");
        }

    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Starts true, unlike the other flags, which start false. Only the matching getter and setter
     * touch it.
     */
    @Deprecated
    private boolean sectionShowSelect = true;
    private int sectionNumber = 0;
    private String quesTypeNo = "";
    private String note = "";
    private boolean moveUpEnable = false;
    private boolean moveDownEnable = false;
    private boolean collect = false;
    private boolean isInsert = false;
    private boolean selected = false;

    private int sortId = 0;
    /**
     * Starts at -1, while every other int field starts at 0.
     */
    private int businessCode = -1;
    private boolean paperFresh = false;

    public boolean isPaperFresh() {
        return paperFresh;
    }

    public void setPaperFresh(boolean paperFresh) {
        this.paperFresh = paperFresh;
    }

    /**
     * The selected argument is a boxed Boolean that is unboxed into the primitive field, so
     * passing null throws a NullPointerException. The note stays "".
     */
    public Question(String name, int sectionNumber, String quesTypeNo, Boolean selected) {
        this.name = name;
        this.sectionNumber = sectionNumber;
        this.quesTypeNo = quesTypeNo;
        this.section = true;
        this.selected = selected;
    }

    /**
     * Builds a header row. The selected flag keeps its default of false, and the question fields
     * keep their defaults.
     */
    public Question(String name, int sectionNumber, String quesTypeNo, String note) {
        this.name = name;
        this.sectionNumber = sectionNumber;
        this.quesTypeNo = quesTypeNo;
        this.note = note;
        this.section = true;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Delegates to the note constructor with an empty type number and an empty note, so the result
     * is always a header.
     */
    public Question(String name, int sectionNumber) {
        this(name, sectionNumber, "", "");
    }


    public void setInsert(boolean insert) {
        isInsert = insert;
    }

    public boolean isInsert() {
        return isInsert;
    }

    /** isInsert() as Kotlin reads the flag by the name insert (the photo zujuan's wrong-book step). */
    public boolean getInsert() {
        return isInsert;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoice() {
        return choice;
    }

    public boolean isOperable() {
        return operable;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    /** The same flag, as Kotlin callers name it operable. */
    public boolean getOperable() {
        return operable;
    }

    public void setOperable(boolean operable) {
        this.operable = operable;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public boolean isSectionShowSelect() {
        return sectionShowSelect;
    }

    public void setSectionShowSelect(boolean sectionShowSelect) {
        this.sectionShowSelect = sectionShowSelect;
    }

    public String getQuesTypeNo() {
        return quesTypeNo;
    }

    public void setQuesTypeNo(String quesTypeNo) {
        this.quesTypeNo = quesTypeNo;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }



    public int getId() {
        return id;
    }

    /** The id as text, as the change-question dialog keys its refresh. */
    public String getQuestionId() {
        // Converts the int id to text, so a question whose id was never set yields "0".
        return String.valueOf(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getUseCountBySelf() {
        return useCountBySelf;
    }

    public void setUseCountBySelf(int useCountBySelf) {
        this.useCountBySelf = useCountBySelf;
    }

    public int getIndexCount() {
        return indexCount;
    }

    public void setIndexCount(int indexCount) {
        this.indexCount = indexCount;
    }

    public DiffBean getDiff() {
        return diff;
    }

    public void setDiff(DiffBean diff) {
        this.diff = diff;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public String getKnowledgeInfo() {
        return knowledgeInfo;
    }

    public void setKnowledgeInfo(String knowledgeInfo) {
        this.knowledgeInfo = knowledgeInfo;
    }

    public ArrayList<KnowledgeBean> getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(ArrayList<KnowledgeBean> knowledges) {
        this.knowledges = knowledges;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /** The answer's video. */
    private String analysisVideo = "";

    /**
     * This getter only ever returns the field's initial value or a value stored by code outside
     * this class, because the class declares no setter for it.
     */
    public String getAnalysisVideo() {
        return analysisVideo;
    }

    /** showDetail, as the question compilation page and Kotlin callers (q.showDetail) read it. */
    public boolean getShowDetail() {
        return showDetail;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public boolean isAddToBasket() {
        return addToBasket;
    }

    /** The same flag, as Kotlin callers name it addToBasket. */
    public boolean getAddToBasket() {
        return addToBasket;
    }

    public void setAddToBasket(boolean addToBasket) {
        this.addToBasket = addToBasket;
    }


    public boolean isMoveUpEnable() {
        return moveUpEnable;
    }

    public void setMoveUpEnable(boolean moveUpEnable) {
        this.moveUpEnable = moveUpEnable;
    }

    public boolean isMoveDownEnable() {
        return moveDownEnable;
    }

    public void setMoveDownEnable(boolean moveDownEnable) {
        this.moveDownEnable = moveDownEnable;
    }

    public boolean isCollect() {
        return collect;
    }

    /** The same flag under the property name Kotlin callers use (q.collect). */
    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public ArrayList<PaperSourceBean> getPaperSources() {
        return paperSources;
    }

    public void setPaperSources(ArrayList<PaperSourceBean> paperSources) {
        this.paperSources = paperSources;
    }

    public String getAnswerImg() {
        return answerImg;
    }

    public void setAnswerImg(String answerImg) {
        this.answerImg = answerImg;
    }

    public String getParseImg() {
        return parseImg;
    }

    public void setParseImg(String parseImg) {
        this.parseImg = parseImg;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public String getBehindExplain() {
        return behindExplain;
    }

    public void setBehindExplain(String behindExplain) {
        this.behindExplain = behindExplain;
    }

    public String getFrontExplain() {
        return frontExplain;
    }

    public void setFrontExplain(String frontExplain) {
        this.frontExplain = frontExplain;
    }

    /**
     * Groups a difficulty's id, name and numeric value. The no-arg constructor keeps the defaults
     * 0, "" and 0.0, which is what the Question field starts with.
     */
    public static class DiffBean implements Serializable {
        private int id = 0;
        private String name = "";
        private double value = 0.00;

        public DiffBean() {
        }

        public DiffBean(int id, String name, double value) {
            this.id = id;
            this.name = name;
            this.value = value;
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

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Groups a question's type id, name, optional display name and a boxed choice flag.
     */
    public static class TypeBean implements Serializable {
        private int id = 0;
        private String name = "";
        private String typeName = "";
        /**
         * This flag is boxed, so a null passed to the constructor or setter is kept and returned
         * by getChoice as null.
         */
        private Boolean choice = false;

        public TypeBean() {
        }

        /**
         * Falls back to name when typeName is null or empty. For example, typeName "" with name
         * "Fill" returns "Fill", and typeName "Fill blank" returns "Fill blank" whatever the name
         * is. If both are empty, the result is the name.
         */
        public String getTypeName() {
            if (typeName == null || typeName.isEmpty()) {

                return name;
            } else {
                return typeName;
            }

        }


        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public TypeBean(int id, String name, Boolean choice) {
            this.id = id;
            this.name = name;
            this.choice = choice;
        }

        public Boolean getChoice() {
            return choice;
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

        public void setChoice(Boolean choice) {
            this.choice = choice;
        }
    }

    /**
     * Builds a question row with section set to false. Fields missing from the parameter list keep
     * their initial values, such as useCountBySelf 0, showDetail false and an empty paperSources
     * list. The diff, type and knowledges arguments are stored as given, so a null replaces the
     * default bean or list, and the caller's list object is shared, not copied.
     */
    public Question(int id, int quesNumber, String title, String body, int useCount, int indexCount, DiffBean diff, String time, int childCount, TypeBean type, String knowledgeInfo, ArrayList<KnowledgeBean> knowledges, String audio, String video, boolean moveUpEnable, boolean moveDownEnable, boolean addToBasket) {
        this.id = id;
        this.quesNumber = quesNumber;
        this.title = title;
        this.body = body;
        this.useCount = useCount;
        this.indexCount = indexCount;
        this.diff = diff;
        this.time = time;
        this.childCount = childCount;
        this.type = type;
        this.knowledgeInfo = knowledgeInfo;
        this.knowledges = knowledges;
        this.audio = audio;
        this.video = video;
        this.moveUpEnable = moveUpEnable;
        this.moveDownEnable = moveDownEnable;
        this.section = false;
        this.addToBasket = addToBasket;
    }


    /**
     * Same flag as isSection, exposed through SectionEntity.
     */
    @Override
    public boolean isHeader() {
        return section;
    }

    /**
     * Changing this flag also changes what isHeader and getItemType return, since both read it.
     */
    public void setSection(boolean section) {
        this.section = section;
    }

    public boolean isSection() {
        return section;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    @Override
    public int getItemType() {
        if (isHeader()) {
            return -99;
        }else {
            return   -100;
        }
    }

    /**
     * Describes one source of a question. Its id is a String here, whereas Question's own id is an
     * int.
     */
    public static class PaperSourceBean implements Serializable {

        private String id = "";
        private String name = "";
        //是否合法
        private boolean valid = false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
