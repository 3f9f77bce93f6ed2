/*
 * Reads a title and a page address from the launching intent, loads that page into a WebView, and
 * frees the WebView when the activity is destroyed.
 */
package com.zentaro.child

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zentaro.base.BaseActivity

/**
 * Shows the page in the "url" extra (the agreement pages under file:///android_asset/) with the
 * "title" extra in the action bar.
 */
class AdWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_web_view)
    }

    /**
     * Returns null when the intent carries no title extra.
     */
    override fun setTitle(): String? = intent.getStringExtra("title")

    override fun getIntentData(savedInstanceState: Bundle?) {}

    override fun initView() {
        webView = findViewById(R.id.web_view)
        // Links inside the page open in this WebView, not in a browser.
        webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // With no url extra the method returns early and the WebView stays blank.
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
