/*
 * Shows one web page whose title and URL come from a WebViewBean in the intent.
 */
package com.app.longguan.property.activity.com;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.entity.comm.WebViewBean;

/**
 * 网页页：标题和地址来自 "WEBVIEW" 里的 WebViewBean
 */
public class WebViewActivity extends BaseMvpActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        // 链接在本页内打开，不跳外部浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The bar's back image closes the screen at once, without stepping back through page
        // history.
        setBarLeftImage(view -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebViewBean bean = (WebViewBean) getIntentData("WEBVIEW");
        if (bean == null) {
            // Without the bean the page stays blank.
            return;
        }
        setBarTile(bean.getTitle());
        webView.loadUrl(bean.getUrl());
    }

    @Override
    public void onBackPressed() {
        // System back returns to the previous page while there is one, and closes the screen only
        // from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is freed before super.onDestroy, and no call to it may follow.
        webView.destroy();
        super.onDestroy();
    }
}
