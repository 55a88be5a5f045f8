/*
 * Enum singleton with one INSTANCE constant and no members.
 */
package app.util6;

public enum UtilHolder {
  INSTANCE;
}
