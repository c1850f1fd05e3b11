/*
 * A broadcast receiver whose onReceive throws a NullPointerException for every intent it is given.
 */
package com.teldatec.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkMonitoringReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        throw NullPointerException()
    }
}
