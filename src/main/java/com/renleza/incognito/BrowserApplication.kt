package com.renleza.incognito

import android.app.Application
import app.browser.core.ui.settings.AppPrefs
import common.base.core.util.theme.ThemeManager
import d.d.a.G
import okhttp3.OkHttpClient

class BrowserApplication : Application() {
    /** The app's one HTTP client; lazy, since content providers ask for it before onCreate. */
    val okHttpClient by lazy { OkHttpClient() }

    val readItLater by lazy { G() }

    override fun onCreate() {
        super.onCreate()
        // AppPrefs is set up before the other startup code, since it throws until init has run.
        AppPrefs.init(this)
        ThemeManager.init(this)
    }
}
