/*
 * A read-only profile of the logged-in user, split into nested groups: balances, settings, sign-in
 * state and the role held in each subject bank. LoginResponse reuses the Assets and SignInfo
 * types, so a login reply and a profile reply share those shapes. No class here has setters.
 */
package com.callalio.common.bean;

import java.util.List;

/**
 * The logged-in user's profile: avatar, balances, settings, sign-in state and the role held in each
 * subject bank.
 */
public class UserInfoResponse {
    private String avatar;
    private String realNameAuth;
    /**
     * Assets holds score, store and point as strings, so callers must parse them before doing
     * arithmetic.
     */
    private Assets assets;
    private Setting setting;
    private SignInfo signInfo;
    /**
     * There is one RoleDoBean per subject bank; the list may be null when it is not set.
     */
    private List<RoleDoBean> roleDOList;
    /** Whether the composition centre shows its grade selector. */
    private boolean menuVisible;

    public String getAvatar() {
        return avatar;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public Assets getAssets() {
        return assets;
    }

    public Setting getSetting() {
        return setting;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public List<RoleDoBean> getRoleDOList() {
        return roleDOList;
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public static class Assets {
        private String score;
        private String store;
        private String point;

        public String getScore() {
            return score;
        }

        public String getStore() {
            return store;
        }

        public String getPoint() {
            return point;
        }
    }

    /**
     * Setting uses boxed Booleans and IdName references, so each value can be null. Assigning
     * getIpRecommend() to a boolean when it is null throws a NullPointerException.
     */
    public static class Setting {
        private Boolean ipRecommend;
        private Boolean popUpWindow;
        private IdName defaultArea;
        private IdName identity;
        private IdName grade;
        private IdName subject;
        private IdName stage;

        public Boolean getIpRecommend() {
            return ipRecommend;
        }

        public Boolean getPopUpWindow() {
            return popUpWindow;
        }

        public IdName getDefaultArea() {
            return defaultArea;
        }

        public IdName getIdentity() {
            return identity;
        }

        public IdName getGrade() {
            return grade;
        }

        public IdName getSubject() {
            return subject;
        }

        public IdName getStage() {
            return stage;
        }
    }

    /**
     * One id-and-name pair, reused for area, identity, grade, subject and stage. Its Integer id
     * can be null.
     */
    public static class IdName {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Primitive fields: a missing sign-in reads as not signed, with a score of 0.
     */
    public static class SignInfo {
        private boolean signStatus;
        private int signScore;

        public boolean getSignStatus() {
            return signStatus;
        }

        public int getSignScore() {
            return signScore;
        }
    }

    /**
     * bankId picks the subject bank and userSourceType the role held there; both default to 0.
     */
    public static class RoleDoBean {
        private int bankId;
        private int userSourceType;

        public int getBankId() {
            return bankId;
        }

        public int getUserSourceType() {
            return userSourceType;
        }
    }
}
