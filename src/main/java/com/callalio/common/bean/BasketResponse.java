/*
 * Models the question basket reply as a two-level tree for an expandable list: each DataBean is a
 * named group node, and each of its ListBean entries is a leaf question node. The groups come
 * either straight in structure or wrapped in WrapDataBean under data, and each shape has its own
 * version. A group's children are copied from its question list into one reused list whenever
 * getChildNode is called, so the tree shows the list's current contents. The top-level fields and
 * WrapDataBean have getters only.
 */
package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

/**
 * The basket: its paper name, version and question groups (structure). Parsed as a whole reply it
 * holds them under data instead. data has no setter, and the field is private. It can only be
 * assigned from inside this class or by field access such as reflection.
 */
public class BasketResponse extends ResponseBase {

    /**
     * Getters only: these three are filled by field access when the reply is parsed, and they stay
     * null or 0 when the reply uses the wrapped shape.
     */
    private String paperName;
    /**
     * A long, so values past the int range fit.
     */
    private long version;
    private List<DataBean> structure;

    public String getPaperName() {
        return paperName;
    }

    public long getVersion() {
        return version;
    }

    public List<DataBean> getStructure() {
        return structure;
    }

    public WrapDataBean getData() {
        return data;
    }

    private WrapDataBean data;

    /**
     * Holds the same groups and version one level down; it has no setters either, so both fields
     * are assigned only by field access.
     */
    public static class WrapDataBean{
        public List<DataBean> getStructure() {
            return structure;
        }

        public long getVersion() {
            return version;
        }

        private List<DataBean> structure;
        private long version;

    }

    /**
     * Groups basket questions under one name. Through BaseExpandNode it serves as a parent node
     * whose children are the entries of list.
     */
    public static class DataBean extends BaseExpandNode{

        /**
         * getList returns this list itself, so changes made through it show in the next
         * getChildNode call.
         */
        private List<ListBean> list;
        private String name;
        private String quesTypeNo;
        private String note;
        /**
         * Held for callers through isChoice and setChoice; nothing in this class reads or changes
         * it.
         */
        private boolean choice;
        /**
         * Final and reused: every getChildNode call returns this same instance, so a list that a
         * caller got earlier changes when getChildNode runs again.
         */
        private final List<BaseNode> childNode = new ArrayList<>();

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        // Rebuilt from the current question list on every call
        @Override
        public List<BaseNode> getChildNode() {
            // Without the clear, each call would append the group again: a group of 3 questions
            // read twice would report 6 children.
            childNode.clear();
            // ArrayList.addAll throws NullPointerException when list was never set. A ListBean is
            // accepted here because it extends BaseNode.
            childNode.addAll(list);
            return childNode;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getQuesTypeNo() {
            return quesTypeNo;
        }

        public String getNote() {
            return note;
        }

        /**
         * The new list is copied into the child nodes only at the next getChildNode call.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A single question leaf in the tree; its diff and type fields use the DiffBean and
         * TypeBean of Question.
         */
        public static class ListBean extends BaseNode{

            private String audio;
            private String body;
            /**
             * childCount and indexCount are plain values from the reply; this leaf's getChildNode
             * ignores childCount.
             */
            private int childCount;
            private Question.DiffBean diff;
            private int id;
            private int indexCount;
            private String knowledgeInfo;
            /**
             * No setter, so it is filled only by field access; getKnowledges returns this list
             * itself, or null when the reply omits it.
             */
            private ArrayList<KnowledgeBean> knowledges;
            private String time;
            private String title;
            private Question.TypeBean type;
            private int useCount;

            public String getAudio() {
                return audio;
            }

            public String getBody() {
                return body;
            }

            public int getChildCount() {
                return childCount;
            }

            // Leaf node: no children
            @Override
            public List<BaseNode> getChildNode() {
                return null;
            }

            public Question.DiffBean getDiff() {
                return diff;
            }

            public int getId() {
                return id;
            }

            public int getIndexCount() {
                return indexCount;
            }

            public String getKnowledgeInfo() {
                return knowledgeInfo;
            }

            public ArrayList<KnowledgeBean> getKnowledges() {
                return knowledges;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public Question.TypeBean getType() {
                return type;
            }

            public int getUseCount() {
                return useCount;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setChildCount(int childCount) {
                this.childCount = childCount;
            }

            public void setDiff(Question.DiffBean diff) {
                this.diff = diff;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIndexCount(int indexCount) {
                this.indexCount = indexCount;
            }

            public void setKnowledgeInfo(String knowledgeInfo) {
                this.knowledgeInfo = knowledgeInfo;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Question.TypeBean type) {
                this.type = type;
            }

            public void setUseCount(int useCount) {
                this.useCount = useCount;
            }

            public static class TypeBean {

                private int id;
                private String name;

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

            public static class DiffBean {

                private int id;
                private String name;
                private double value;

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
    }
}
