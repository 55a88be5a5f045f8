/*
 * Application class whose behavior all comes from BaseApplication.
 */
package com.callalio.zujuan

import com.callalio.common.base.BaseApplication

class App : BaseApplication()
