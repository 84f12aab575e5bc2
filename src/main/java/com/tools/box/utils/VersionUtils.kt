/*
 * Reads the app's own versionName, and an unset name comes back as an empty string.
 */
package com.tools.box.utils

import android.content.Context

object VersionUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
