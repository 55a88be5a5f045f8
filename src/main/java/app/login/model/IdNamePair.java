package app.login.model;

/**
 * Mutable pair of an int id and a name; both reassignable.
 */
public final class IdNamePair {
    public int id;
    public String name;

    public IdNamePair(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    /** name, as the member page reads it (subjectName). */
    public String getSubjectName() {
        return name;
    }
}
