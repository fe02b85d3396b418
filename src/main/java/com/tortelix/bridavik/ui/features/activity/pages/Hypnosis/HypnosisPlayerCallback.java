package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import android.content.Context;
import android.webkit.WebView;

import x1.e0_2;

public final class HypnosisPlayerCallback implements fe.c_2 {
    public final int selector;
    public final WebView webView;

    public HypnosisPlayerCallback(WebView webView, int selector) {
        this.selector = selector;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0: {
                return HypnosisPlayerScreenKt.registerLayoutListener(this.webView, (e0_2)argument);
            }
            case 1: {
                return HypnosisPlayerScreenKt.disposeWebView(this.webView, (e0_2)argument);
            }
        }
        return HypnosisPlayerScreenKt.provideWebView(this.webView, (Context)argument);
    }
}
