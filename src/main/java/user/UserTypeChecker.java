package user;

import util.PasswordValidator;

/** PasswordValidator.matchesPassword under the name the password login's observer calls it by. */
public final class UserTypeChecker {
    public static int checkUserType(String password, String accountName) {
        return PasswordValidator.matchesPassword(password, accountName);
    }
}
