/*
 * Shows a page inside a WebView under a title, in one of two modes picked by the showType extra.
 * Mode 0 loads the content extra as an HTML string. Mode 1 treats content as a URL and loads it
 * with a custom WebViewClient and adjusted settings. getBundleExtras stores the title, mode and
 * content in fields, and initViewsAndEvents reads them, so it depends on those fields already
 * being set. Any other showType only sets the title and leaves the WebView empty.
 */
package com.model.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.model.common.base.activity.BaseActivity;
import com.model.common.databinding.ActivityWebBinding;
import com.model.common.utils.always.StringUtils;

public class WebActivity extends BaseActivity<ActivityWebBinding> {
    private String title;
    private int showType;
    private String content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        // getInt returns 0 when the key is absent, so a missing showType selects the HTML string
        // mode. getString returns null for a missing title or content.
        showType = extras.getInt("showType");
        content = extras.getString("content");
    }

    @Override
    protected ActivityWebBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle(title);
        if (showType == 0) {
            // With a null base URL the WebView uses about:blank, so relative links in the content
            // do not resolve against any site.
            binding.webView.loadDataWithBaseURL(null, StringUtils.getHtmlData(content), "text/html", "utf-8", null);
        } else if (showType == 1) {
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    //页面开始加载时回调
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    //页面加载完成时回调
                    super.onPageFinished(view, url);
                }

                // 拦截未授权的网站、证书
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Log.e("sslError", "sslError" + error);
                    // Cancelling stops loading the page that raised the certificate error instead
                    // of proceeding with it.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Both branches return true, so the WebView never follows a link on its own. A
                    // URL starting with http, which covers https too, is reloaded in this same
                    // view.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        try {
                            //自定义协议地址加载
                            Intent intent = new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e("自定义协议地址加载失败", "url=" + url + "exception:" + e.toString());
                        }
                        return true;
                    }
                }
            });

            WebSettings webSettings = binding.webView.getSettings();
            //设置webview推荐使用的窗口，使html界面自适应屏幕
            webSettings.setUseWideViewPort(true);
            //设置webview加载的页面的模式，也设置为true
            webSettings.setLoadWithOverviewMode(true);
            //是否使用内置缩放机制
            webSettings.setBuiltInZoomControls(true);
            // 隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);
            // 允许加载网络图片
            webSettings.setBlockNetworkImage(false);
            // 支持js
            webSettings.setJavaScriptEnabled(true);
            // 5.0以上不允许https页面加载http资源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setMixedContentMode exists only from API 21, hence the version check; older
                // devices keep the WebView default.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webSettings.setSupportZoom(true);
            webSettings.setDomStorageEnabled(true);

            // The client and settings above are applied before this load, so they govern the first
            // page as well.
            binding.webView.loadUrl(StringUtils.avoidNull(content));
            Log.e("web", "url-------" + content);
        }
    }
}
