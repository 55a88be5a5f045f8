package app.password;

/** Hands on to util.PasswordValidator, under the name the new-password focus check calls. */
public final class PasswordRules {
    public static int check(String password, String accountName) {
        return util.PasswordValidator.matchesPassword(password, accountName);
    }
}
