/*
 * Gives AppUtils the second name AppUtils1 in this package.
 */
package app.answersheet

typealias AppUtils1 = AppUtils
