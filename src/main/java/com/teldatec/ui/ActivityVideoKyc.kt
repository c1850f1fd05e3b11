package com.teldatec.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

/**
 * Video-KYC launch (module vkyc-redirect): opens the VKYC page the router hands over in
 * "vkyc_url" in WebViewVkyc and closes itself.
 */
class ActivityVideoKyc : Hilt_ActivityVideoKyc() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("vkyc_url")
        if (url == null) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        startActivity(Intent(this, WebViewVkyc::class.java).putExtra("web_url", url).putExtra("header", "Video KYC"))
        finish()
    }
}
