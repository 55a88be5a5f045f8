/*
 * On Android 8.0 only, before the normal onCreate, uses reflection to check whether the activity's
 * theme is translucent or floating. If it is, the activity's recorded screen orientation is reset
 * to unspecified. That release rejects a fixed orientation for such activities, so clearing it
 * first lets them open.
 */
package com.callalio.common.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import java.lang.reflect.Field
import java.lang.reflect.Method

@Suppress("UNCHECKED_CAST")
abstract class BaseTransparentActivity : BaseActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            var isTranslucentOrFloating = false
            // Any reflection failure is printed and leaves the flag false, so the orientation is
            // left unchanged.
            try {
                val styleableClass: Class<*> = Class.forName("com.android.internal.R\$styleable")
                val styleableWindow: Field = styleableClass.getField("Window")
                //noinspection JavaReflectionMemberAccess
                val ints = styleableWindow[null]
                val typedArray: TypedArray = obtainStyledAttributes(ints as IntArray)
                //反射获取 ActivityInfo 的 isTranslucentOrFloating 方法
                val m: Method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                // The typed array is recycled even when invoke throws.
                val result: Any? = try { m.invoke(null, typedArray) } finally { typedArray.recycle() }
                isTranslucentOrFloating = result as Boolean
                m.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isTranslucentOrFloating) {
                try {
                    // 通过反射获取 Activity android.app.Activity#mActivityInfo 字段
                    // 该字段是 ActivityInfo 所定义的 Activity 基本信息
                    // 通过这个字段反射设置 Activity 的方向
                    val field = Activity::class.java.getDeclaredField("mActivityInfo")
                    field.isAccessible = true
                    val activityInfo = field[this] as ActivityInfo
                    // 将方向设为未指定
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    field.isAccessible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // This must run after the change, so that the platform's own onCreate sees the cleared
        // orientation.
        super.onCreate(savedInstanceState)
    }
}
