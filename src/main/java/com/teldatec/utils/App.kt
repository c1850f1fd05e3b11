package com.teldatec.utils

import android.app.Application

/** Process-wide setup run by the Application: the context the reporting helpers use. */
object App {
    fun initialise(app: Application) {
        AppMessenger.appContext = app
    }
}
