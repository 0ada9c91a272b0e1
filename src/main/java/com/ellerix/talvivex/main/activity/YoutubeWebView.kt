/*
 * Plays the installation video from AppConfigManager in a WebView with JavaScript on and autoplay
 * allowed, keeping a background image over it until the page finishes loading. When the page
 * requests full screen, the chrome client moves the video view into fullWeb, forces landscape and
 * hides the status bar. Leaving full screen reverses each of those steps.
 */
package com.ellerix.talvivex.main.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityYoutubeBinding

class YoutubeWebView : AppCompatActivity() {

    /**
     * Lazy, so inflation waits until setContentView in onCreate, when layoutInflater is usable.
     */
    private val bind by lazy { ActivityYoutubeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(bind.root)

        bind.includeHead.igBack.setOnClickListener { finish() }
        bind.includeHead.tvTitle.text = getString(R.string.guide)
        bind.includeHead.ivRight.visibility = View.GONE

        bind.web.settings.javaScriptEnabled = true

        val viewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                bind.ivBg.visibility = View.GONE
            }
        }

        val chromeClient = object : WebChromeClient() {

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                bind.web.visibility = View.GONE
                bind.fullWeb.visibility = View.VISIBLE
                // The page's video view is shown in fullWeb while the normal WebView is hidden;
                // onHideCustomView must clear it.
                bind.fullWeb.addView(view)

            }

            override fun onHideCustomView() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                bind.web.visibility = View.VISIBLE
                bind.fullWeb.visibility = View.GONE
                // Removing the video view here lets the next onShowCustomView add it again without
                // it still having a parent.
                bind.fullWeb.removeAllViews()

                super.onHideCustomView()

            }
        }

        bind.web.webChromeClient = chromeClient
        bind.web.webViewClient = viewClient
        // Allows playback to start without a tap on the page.
        bind.web.settings.mediaPlaybackRequiresUserGesture = false
        // Both clients are set above, before this first load, so its callbacks reach them.
        bind.web.loadUrl(AppConfigManager.getInstance().installationVideoUrl)
    }


}
