/*
 * Reads the app's package metadata (icon, label, version, debuggable flag) from PackageManager,
 * plus theme, night-mode and permission queries, all as Context or Activity extensions. Several
 * getters call packageInfo, so each access makes a fresh PackageManager lookup; nothing is cached.
 */
package io.github.ralderen.support.extension

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.pm.PackageInfoCompat

inline val Context.packageInfo: PackageInfo
    get() {
        return packageManager.getPackageInfo(packageName, 0)
    }

inline val Context.appIcon: Drawable
    get() {
        return packageInfo.applicationInfo.loadIcon(packageManager)
    }

inline val Context.appName: String
    get() {
        return applicationInfo.loadLabel(packageManager).toString()
    }

inline val Context.appVersionName: String
    get() {
        return packageInfo.versionName
    }

inline val Context.appVersionCode: Long
    get() {
        // PackageInfoCompat combines versionCode and, on newer platforms, the major part into one
        // Long.
        return PackageInfoCompat.getLongVersionCode(packageInfo)
    }

inline val Context.isAppDebug: Boolean
    get() {
        // Masks out the FLAG_DEBUGGABLE bit; any nonzero result means the manifest marks the app
        // debuggable.
        return packageManager.getApplicationInfo(packageName, 0)
            .flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

/**
 * 当前系统是否是暗主题
 *  @return true 暗主题
 */
inline val Context.isNightMode: Boolean
    get() {
        // Example: uiMode with UI_MODE_NIGHT_YES in its night bits gives true; NIGHT_NO or
        // NIGHT_UNDEFINED give false.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

/**
 * 获取前台波纹背景
 */
inline val Context.selectItemBackground: Int
    get() {
        val typeValue = TypedValue()
        // resolveRefs true follows attribute references so resourceId holds the final drawable id;
        // if the theme lacks the attribute, resourceId stays 0.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typeValue, true)
        return typeValue.resourceId
    }

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Context.selectableItemBackgroundBorderless: Int
    get() {
        val typeValue = TypedValue()
        theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typeValue, true)
        return typeValue.resourceId
    }


inline val Activity.contentView: View
    get() {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

/**
 * 权限未授予时返回 true
 */
fun Context.checkPermission(permission: String): Boolean {
    return (ActivityCompat.checkSelfPermission(this, permission)
            != PackageManager.PERMISSION_GRANTED)
}
