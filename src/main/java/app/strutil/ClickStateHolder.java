package app.strutil;

/** The base class of app.util3.ObjectStrings (its string helpers' base); ObjectStrings calls none of its members. */
public class ClickStateHolder {
}
