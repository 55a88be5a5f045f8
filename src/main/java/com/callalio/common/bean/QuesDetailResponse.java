/*
 * Mutable data holder for one question, made of counts, texts, image and audio strings, a
 * DiffBean, a TypeBean, knowledge lists and a list of Question.PaperSourceBean entries. Fields get
 * non-null defaults except collect and the nested TypeBean.choice, which start as null. Getters
 * hand out stored references, and setters replace them without checks. TypeBean.getTypeName is the
 * only method with logic: it prefers typeName and falls back to name when typeName is null or
 * empty.
 */
package com.callalio.common.bean;

import java.util.ArrayList;
import java.util.List;

public class QuesDetailResponse {

    private int id = 0;
    private String title = "";
    private String body = "";
    /**
     * collect starts as null rather than false, so a caller that unboxes getCollect() before any
     * setCollect call gets a NullPointerException. Null, true and false are three distinct states
     * here.
     */
    private Boolean collect = null;
    /**
     * useCount and useCountBySelf are separate ints; neither is derived from the other or bounded
     * by it.
     */
    private int useCount = 0;
    private int useCountBySelf = 0;
    private DiffBean diff = new DiffBean();
    private String time = "";
    private String from = "";
    /**
     * childCount and indexCount are stored as given and are not computed from any list in this
     * class.
     */
    private int childCount = 0;
    private TypeBean type = new TypeBean();
    private int indexCount = 0;
    /**
     * knowledgeInfo, knowledges and knowledgeDetail are three independent fields; setting one does
     * not update the others.
     */
    private String knowledgeInfo = "";
    /**
     * Declared as ArrayList rather than List, so getKnowledges returns an ArrayList and
     * setKnowledges requires one. knowledgeDetail and paperSources use the List interface instead.
     */
    private ArrayList<KnowledgeBean> knowledges = new ArrayList<>();
    private List<KnowledgeDetailBean> knowledgeDetail = new ArrayList<>();
    private String audio = "";
    private int auth = 0;
    private String answerImg = "";
    private String parseImg = "";
    private List<Question.PaperSourceBean> paperSources = new ArrayList<>();

    public String getAnswerImg() {
        return answerImg;
    }

    public String getAudio() {
        return audio;
    }

    public int getAuth() {
        return auth;
    }

    public String getBody() {
        return body;
    }

    public int getChildCount() {
        return childCount;
    }

    public Boolean getCollect() {
        return collect;
    }

    public DiffBean getDiff() {
        return diff;
    }

    public String getFrom() {
        return from;
    }


    public int getId() {
        return id;
    }

    public int getIndexCount() {
        return indexCount;
    }

    public List<KnowledgeDetailBean> getKnowledgeDetail() {
        return knowledgeDetail;
    }

    public String getKnowledgeInfo() {
        return knowledgeInfo;
    }

    public ArrayList<KnowledgeBean> getKnowledges() {
        return knowledges;
    }

    public List<Question.PaperSourceBean> getPaperSources() {
        return paperSources;
    }

    public String getParseImg() {
        return parseImg;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }


    public TypeBean getType() {
        return type;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getUseCountBySelf() {
        return useCountBySelf;
    }

    public void setAnswerImg(String answerImg) {
        this.answerImg = answerImg;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }


    public void setBody(String body) {
        this.body = body;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }


    public void setDiff(DiffBean diff) {
        this.diff = diff;
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setIndexCount(int indexCount) {
        this.indexCount = indexCount;
    }

    public void setKnowledgeDetail(List<KnowledgeDetailBean> knowledgeDetail) {
        this.knowledgeDetail = knowledgeDetail;
    }

    public void setKnowledgeInfo(String knowledgeInfo) {
        this.knowledgeInfo = knowledgeInfo;
    }

    public void setKnowledges(ArrayList<KnowledgeBean> knowledges) {
        this.knowledges = knowledges;
    }

    public void setPaperSources(List<Question.PaperSourceBean> paperSources) {
        this.paperSources = paperSources;
    }

    public void setParseImg(String parseImg) {
        this.parseImg = parseImg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUseCountBySelf(int useCountBySelf) {
        this.useCountBySelf = useCountBySelf;
    }

    /**
     * Besides id and name, stores typeName, bankId, pId, orderIndex, money and two flags:
     * selectType as a primitive boolean and choice as a Boolean that starts as null.
     */
    public static class TypeBean {

        private int id = 0;
        private String name = "";
        private String typeName = "";
        private int bankId = 0;
        private int pId = 0;
        private boolean selectType = false;
        /**
         * money is a double, so a value such as 0.1 is held as a binary approximation, and this
         * class does no rounding.
         */
        private double money = 0.0;
        private int orderIndex = 0;
        private Boolean choice = null;

        public int getBankId() {
            return bankId;
        }

        public Boolean getChoice() {
            return choice;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public int getPId() {
            return pId;
        }

        public boolean isSelectType() {
            return selectType;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public void setChoice(Boolean choice) {
            this.choice = choice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public void setSelectType(boolean selectType) {
            this.selectType = selectType;
        }
        public String getTypeName() {
            // Checks for null before calling isEmpty, so a null typeName falls back without
            // throwing. Example: typeName "Single" with name "Choice" returns "Single"; typeName
            // null or empty with name "Choice" returns "Choice".
            if (typeName != null && !typeName.isEmpty()) {
                return typeName;
            } else {
                // The fallback returns name as stored, so if name was set to null this returns
                // null.
                return name;
            }
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Holds an int id, a name and a double value, all stored as given. Nothing here ties value to
     * id or name or limits its range.
     */
    public static class DiffBean {

        private int id = 0;
        private String name = "";
        private double value = 0;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
