/*
 * Mutable data holder for one paper, made of scalar fields, several small id-and-name beans, three
 * independent lists of Question, and a few flags. Every field except fresh starts with a non-null
 * default, so a new instance can be read without null checks until a setter stores null. Getters
 * return stored references directly, and setters replace them without copying or validation, so
 * the object has no rules beyond these defaults.
 */
package com.callalio.common.bean;

import java.util.ArrayList;
import java.util.List;

public class PaperDetailResponse {

    private String id = "";
    private String title = "";
    private String year = "";
    private String time = "";
    private AreaBean area = new AreaBean();
    private GradeBean grade = new GradeBean();
    private TypeBean type = new TypeBean();
    /**
     * readSum, quesCount, subjectId, auth and existAudio are primitive ints defaulting to 0, so an
     * unset value reads the same as an explicit 0.
     */
    private int readSum = 0;
    /**
     * quesCount is stored on its own and is never computed from quesList, list or
     * structuredQuesList, so it can differ from their sizes.
     */
    private int quesCount = 0;
    private int subjectId = 0;
    /**
     * level and paperLevel each get their own LevelBean instance, so changing one through its
     * getter does not affect the other.
     */
    private LevelBean level = new LevelBean();
    private LevelBean paperLevel = new LevelBean();
    private int auth = 0;
    private int existAudio = 0;
    private String explain = "";
    /**
     * quesList and list are separate ArrayLists of Question. Nothing in this class copies items
     * between them or into structuredQuesList, so which one a caller reads decides which content
     * it sees.
     */
    private List<Question> quesList = new ArrayList<>();
    /**
     * The element type is QuestionWithTypeListBean<Question>, not the nested StructuredQues class
     * declared below, and setStructuredQuesList accepts only lists of that generic type.
     */
    private List<QuestionWithTypeListBean<Question>> structuredQuesList = new ArrayList<>();
    private List<Question> list = new ArrayList<>();
    private ProductSceneBean sence = new ProductSceneBean();
    private String paperView = "";
    /**
     * collect and haveRead are boxed and default to false. Setters can store null, so callers that
     * unbox them should expect it.
     */
    private Boolean collect = false;
    private String url = "";
    /**
     * fresh has no initializer, so getFresh returns null until setFresh is called, unlike the
     * other Boolean fields here.
     */
    private Boolean fresh;
    private SchoolBean school = new SchoolBean();
    private Boolean haveRead = false;
    /**
     * paperAudio and paperAssist are primitive booleans read through isPaperAudio and
     * isPaperAssist. Nothing here links paperAudio to the int existAudio, so each must be set on
     * its own.
     */
    private boolean paperAudio = false;
    private boolean paperAssist = false;

    public AreaBean getArea() {
        return area;
    }

    public int getAuth() {
        return auth;
    }

    public Boolean getCollect() {
        return collect;
    }


    public int getExistAudio() {
        return existAudio;
    }

    public String getExplain() {
        return explain;
    }

    public Boolean getFresh() {
        return fresh;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public Boolean getHaveRead() {
        return haveRead;
    }

    public String getId() {
        return id;
    }

    public LevelBean getLevel() {
        return level;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object; after setList(null)
     * this returns null.
     */
    public List<Question> getList() {
        return list;
    }

    public LevelBean getPaperLevel() {
        return paperLevel;
    }

    public String getPaperView() {
        return paperView;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public List<Question> getQuesList() {
        return quesList;
    }

    public int getReadSum() {
        return readSum;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public ProductSceneBean getSence() {
        return sence;
    }

    public List<QuestionWithTypeListBean<Question>> getStructuredQuesList() {
        return structuredQuesList;
    }

    public int getSubjectId() {
        return subjectId;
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

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public void setExistAudio(int existAudio) {
        this.existAudio = existAudio;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFresh(Boolean fresh) {
        this.fresh = fresh;
    }

    public void setGrade(GradeBean grade) {
        this.grade = grade;
    }

    public void setHaveRead(Boolean haveRead) {
        this.haveRead = haveRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setList(List<Question> list) {
        this.list = list;
    }

    public boolean isPaperAssist() {
        return paperAssist;
    }

    public void setPaperAssist(boolean paperAssist) {
        this.paperAssist = paperAssist;
    }

    public boolean isPaperAudio() {
        return paperAudio;
    }

    public void setPaperAudio(boolean paperAudio) {
        this.paperAudio = paperAudio;
    }

    public void setPaperLevel(LevelBean paperLevel) {
        this.paperLevel = paperLevel;
    }

    public void setPaperView(String paperView) {
        this.paperView = paperView;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }

    public void setQuesList(List<Question> quesList) {
        this.quesList = quesList;
    }

    public void setReadSum(int readSum) {
        this.readSum = readSum;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    public void setSence(ProductSceneBean sence) {
        this.sence = sence;
    }

    public void setStructuredQuesList(List<QuestionWithTypeListBean<Question>> structuredQuesList) {
        this.structuredQuesList = structuredQuesList;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }



    /**
     * AreaBean, GradeBean and LevelBean share one shape, an int id defaulting to 0 and a name
     * defaulting to an empty string. They are still separate types, so one cannot be passed where
     * another is expected.
     */
    public static class AreaBean {

        private int id = 0;
        private String name = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }


    }

    public static class GradeBean {

        private int id = 0;
        private String name = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }


    }

    public static class LevelBean {

        private int id = 0;
        private String name = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adds shortName to the id and name pair. All three are stored as given, with no link between
     * name and shortName.
     */
    public static class SchoolBean {

        private int id = 0;
        private String name = "";
        private String shortName = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

    /**
     * Groups a name, a boxed choice flag defaulting to false, and its own list of Question; that
     * list is returned and replaced by reference.
     */
    public static class StructuredQues {

        private String name = "";
        private Boolean choice = false;
        private List<Question> list = new ArrayList<>();

        public Boolean getChoice() {
            return choice;
        }

        public List<Question> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setChoice(Boolean choice) {
            this.choice = choice;
        }

        public void setList(List<Question> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class TypeBean {

        private int id = 0;
        private String name = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** The name, as the paper summary rows read it. */
        public String getTypeName() {
            // Calls getName rather than reading name directly, so a subclass that overrides
            // getName also changes this result. With no override, it returns name, which is empty
            // by default.
            return getName();
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
