/*
 * Declares a single no-argument clear operation for implementing classes.
 */
package app.lifecycle3;

/**
 * 可清除接口
 */
public interface Clearable {

    void clear();
}
