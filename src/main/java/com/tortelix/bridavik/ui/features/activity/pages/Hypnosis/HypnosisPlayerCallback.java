/*
 * Serves three roles for the hypnosis player's single captured WebView. Selector 0 registers a
 * layout listener inside a disposable effect, 1 disposes the view from such a scope, and any other
 * value passes it with a Context to provideWebView.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectScope;

public final class HypnosisPlayerCallback implements kotlin.jvm.functions.Function1 {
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
                return HypnosisPlayerScreenKt.registerLayoutListener(this.webView, (DisposableEffectScope)argument);
            }
            case 1: {
                return HypnosisPlayerScreenKt.disposeWebView(this.webView, (DisposableEffectScope)argument);
            }
        }
        return HypnosisPlayerScreenKt.provideWebView(this.webView, (Context)argument);
    }
}
