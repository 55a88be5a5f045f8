/*
 * Bundles an ID card number, a real name and a validation code into one body.
 */
package com.callalio.common.bean

class RealNameAuthBody(val idCardNo: String = "",val realName: String = "",val validateCode: String = "") {

}
