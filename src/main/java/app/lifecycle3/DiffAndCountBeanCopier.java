/*
 * Turns a count-unit code into a display label and builds deep copies of DiffAndCountBean trees.
 * deepCopy walks the content through its priority level and province, its question way with each
 * content entry and grade list, and its question types with their items, difficulty and
 * categories. It rebuilds each bean through its constructor and each list as a new ArrayList.
 * String and Integer values are shared rather than duplicated, and a null reference or null list
 * stays null in the copy.
 */
package app.lifecycle3;

import com.callalio.common.bean.ContentBean;
import com.callalio.common.bean.DiffAndCountBean;
import com.callalio.common.bean.GradeItem;
import com.callalio.common.bean.PriorityLevel;
import com.callalio.common.bean.Province;
import com.callalio.common.bean.QuesCategory;
import com.callalio.common.bean.QuesDiff;
import com.callalio.common.bean.QuesListItem;
import com.callalio.common.bean.QuestionType;
import com.callalio.common.bean.QuestionWay;
import com.callalio.common.bean.QuestionWayContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import collections.PaperSourceUtils;

import checks.NullChecks;

/**
 * Stateless: both public operations are static, and the Clearable hook does nothing.
 */
public final class DiffAndCountBeanCopier implements Clearable {

    /**
     * Maps codes 0 to 3 to fixed labels. For example, unit 2 fails the checks for 0 and 1, matches
     * at 2 and returns "Words", while any other value such as -1 or 4 falls through to "Invalid".
     */
    public static String countUnitName(int unit) {
        boolean matched = unit == 0;
        if (!matched) {
            matched = unit == 1;
            if (!matched) {
                matched = unit == 2;
                if (!matched) {
                    matched = unit == 3;
                    return matched ? "Sentences" : "Invalid";
                }
                return "Words";
            }
            return "Characters";
        }
        return "None";
    }

    /**
     * Builds a deep copy of the given bean, copying every nested bean and list.
     */
    public static final DiffAndCountBean deepCopy(DiffAndCountBean source) {
        // The source argument is checked before use, whereas every nested field below is tested
        // for null inline.
        NullChecks.checkParameter(source, "source");
        Integer id = source.getId();
        String name = source.getTitle();
        Integer bankId = source.getBankId();
        Integer quesCount = source.getQuesCount();
        Integer detailSource = source.getDetailSource();
        ContentBean content = source.getContent();
        ContentBean contentCopy;
        // A null content skips the whole nested walk and yields a copy whose content is null.
        if (content != null) {
            Integer dbid = content.getDbid();
            String paperTitle = content.getPaperTitle();
            PriorityLevel priorityLevel = content.getPriorityLevel();
            PriorityLevel priorityLevelCopy;
            if (priorityLevel != null) {
                Integer levelId = priorityLevel.getId();
                String levelName = priorityLevel.getName();
                Province province = priorityLevel.getProvince();
                // Province is copied from its id and name alone, the only values its constructor
                // takes here.
                Province provinceCopy = province != null
                        ? new Province(province.getId(), province.getName()) : null;
                priorityLevelCopy = new PriorityLevel(levelId, levelName, provinceCopy);
            } else {
                priorityLevelCopy = null;
            }
            QuestionWay questionWay = content.getQuestionWay();
            QuestionWay questionWayCopy;
            if (questionWay != null) {
                Integer wayId = questionWay.getId();
                String wayName = questionWay.getName();
                Iterable<QuestionWayContent> wayContents = questionWay.getContent();
                List<QuestionWayContent> wayContentCopies;
                if (wayContents != null) {
                    ArrayList<QuestionWayContent> copies =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wayContents, 10));
                    // Elements are not null-checked, so a null element in this or any other copied
                    // list throws NullPointerException at its first getter call.
                    for (QuestionWayContent wayContent : wayContents) {
                        String kId = wayContent.getKId();
                        String kName = wayContent.getKName();
                        String textBookID = wayContent.getTextBookID();
                        String textBookName = wayContent.getTextBookName();
                        Iterable<GradeItem> gradeList = wayContent.getGradeList();
                        List<GradeItem> gradeListCopy;
                        if (gradeList != null) {
                            ArrayList<GradeItem> gradeCopies =
                                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gradeList, 10));
                            for (GradeItem gradeItem : gradeList) {
                                gradeCopies.add(new GradeItem(gradeItem.getGradeID(), gradeItem.getGradeName()));
                            }
                            // Each rebuilt buffer is passed through PaperSourceUtils.toList, and
                            // whatever that returns is what the new bean holds.
                            gradeListCopy = PaperSourceUtils.toList(gradeCopies);
                        } else {
                            gradeListCopy = null;
                        }
                        // Constructor order is kId, kName, textBookID, textBookName, then the
                        // grade list copy.
                        copies.add(new QuestionWayContent(kId, kName, textBookID, textBookName, gradeListCopy));
                    }
                    wayContentCopies = PaperSourceUtils.toList(copies);
                } else {
                    wayContentCopies = null;
                }
                questionWayCopy = new QuestionWay(wayId, wayName, wayContentCopies);
            } else {
                questionWayCopy = null;
            }
            Iterable<QuestionType> quesTypeList = content.getQuesTypeList();
            List<QuestionType> quesTypeListCopy;
            if (quesTypeList != null) {
                ArrayList<QuestionType> typeCopies =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quesTypeList, 10));
                for (QuestionType questionType : quesTypeList) {
                    Integer typeId = questionType.getId();
                    String typeName = questionType.getName();
                    Integer quesNum = questionType.getQuesNum();
                    Iterable<QuesListItem> quesList = questionType.getQuesList();
                    List<QuesListItem> quesListCopy;
                    if (quesList != null) {
                        ArrayList<QuesListItem> itemCopies =
                                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quesList, 10));
                        for (QuesListItem quesListItem : quesList) {
                            // Difficulty and categories are copied independently, so either may be
                            // null without affecting the other or the item's quesNum.
                            QuesDiff quesDif = quesListItem.getQuesDif();
                            QuesDiff quesDifCopy;
                            if (quesDif != null) {
                                quesDifCopy = new QuesDiff(quesDif.getId(), quesDif.getName());
                            } else {
                                quesDifCopy = null;
                            }
                            Iterable<QuesCategory> category = quesListItem.getCategory();
                            List<QuesCategory> categoryCopy;
                            if (category != null) {
                                ArrayList<QuesCategory> categoryCopies =
                                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(category, 10));
                                for (QuesCategory quesCategory : category) {
                                    // The value from getCategories is handed to the new
                                    // QuesCategory as returned, not rebuilt element by element.
                                    categoryCopies.add(new QuesCategory(quesCategory.getId(), quesCategory.getCategories()));
                                }
                                categoryCopy = PaperSourceUtils.toList(categoryCopies);
                            } else {
                                categoryCopy = null;
                            }
                            Integer itemQuesNum = quesListItem.getQuesNum();
                            itemCopies.add(new QuesListItem(quesDifCopy, categoryCopy, itemQuesNum));
                        }
                        quesListCopy = PaperSourceUtils.toList(itemCopies);
                    } else {
                        quesListCopy = null;
                    }
                    // The type's quesNum is passed as stored alongside the rebuilt item list, so
                    // it is copied rather than recomputed from the items.
                    typeCopies.add(new QuestionType(typeId, typeName, quesNum, quesListCopy));
                }
                quesTypeListCopy = PaperSourceUtils.toList(typeCopies);
            } else {
                quesTypeListCopy = null;
            }
            // ContentBean takes dbid and paperTitle first, then the three copied subtrees in the
            // order they were built.
            contentCopy = new ContentBean(dbid, paperTitle, priorityLevelCopy, questionWayCopy, quesTypeListCopy);
        } else {
            contentCopy = null;
        }
        // The title fills the second constructor slot, and detailSource goes last after the
        // content copy, unlike the order in which it was read.
        return new DiffAndCountBean(id, name, bankId, quesCount, contentCopy, detailSource);
    }

    /**
     * The copier holds no fields, so there is nothing to release and clearing does nothing.
     */
    @Override
    public void clear() {
    }
}
