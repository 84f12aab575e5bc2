/*
 * Runs AppConfig.init once per process, before any of the app's activities start.
 */
package com.tools.box

import android.app.Application

/** The app's Application, named in the manifest: sets up AppConfig when the app starts. */
class ToolsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.init(this)
    }
}
