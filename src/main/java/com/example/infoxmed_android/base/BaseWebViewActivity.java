/*
 * Web page screen: initView turns on JavaScript and sets a plain WebViewClient, initData loads the
 * "url" extra if there is one, and Back steps through page history before leaving.
 */
package com.example.infoxmed_android.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.infoxmed_android.R;

/** Shows the web page given as the "url" extra. */
public class BaseWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int intiLayout() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default client keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Without the extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
