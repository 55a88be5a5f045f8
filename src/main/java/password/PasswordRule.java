package password;

import util.PasswordValidator;

/** Hands on to util.PasswordValidator, under the name the password screen calls. */
public final class PasswordRule {
    public static int check(String password, String accountName) { return PasswordValidator.matchesPassword(password, accountName); }
}
