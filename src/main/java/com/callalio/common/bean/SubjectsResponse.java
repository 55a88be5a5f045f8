/*
 * One stage and its subjects for the subject pickers. Both levels carry a server-given selected
 * flag and a local checked flag, and both are Serializable, so a stage list can be passed between
 * screens whole. SubjectSelectHandler walks every stage and sets isSelected on each subject, so
 * across all stages only the tapped subject stays selected.
 */
package com.callalio.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One stage (study level) of the subjects list with its subjects. selected marks the server's
 * default; checked is the pickers' own selection.
 */
public class SubjectsResponse implements Serializable {
    /**
     * stageId is a boxed Integer and may be null; unboxing it into an int would throw.
     */
    private Integer stageId;
    private String stageName;
    private boolean selected;
    private boolean checked;
    /**
     * It starts as an empty ArrayList rather than null, so a freshly built stage can be iterated
     * without a check.
     */
    private List<SubjectsBean> subjects = new ArrayList<>();

    public Integer getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    /**
     * The stage class has only getSelected for selected, while isChecked and getChecked both read
     * checked.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * This class must be Serializable too, because serializing a stage also writes every element
     * of its subjects list.
     */
    public static class SubjectsBean implements Serializable {
        private Integer id;
        private String name;
        private String abbreviation;
        private boolean selected;
        private boolean checked;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        /** The subject's name and icon, as main's SwitchSubjectDialog hands them to its listener. */
        public String getSubjectName() {
            // It returns the same field as getName; it is only a second name for it.
            return name;
        }

        /**
         * icon has a getter but no setter, so it is set only from outside the shown methods.
         */
        private String icon;

        public String getIcon() {
            return icon;
        }

        public boolean getSelected() {
            return selected;
        }

        /**
         * isSelected and getSelected read the same field. Kotlin callers such as
         * SubjectSelectHandler assign through setSelected as item.isSelected.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
