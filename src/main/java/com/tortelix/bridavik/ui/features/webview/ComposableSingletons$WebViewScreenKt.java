/*
 * Keeps two static Function2 singletons for the web view screen. The static initializer builds
 * each one as an f_2 wrapping an a_2 whose int argument (0 or 1) tells it apart, tagged with the
 * number from the field's name. backIcon and openInBrowserIcon are the public entry points to the
 * matching private bodies. Each body checks the composer using the low bits of $changed, then
 * either emits its icon through q4_2.b or calls U. The open-in-browser body also records its
 * vector path on first use and keeps the result in a static field for later compositions.
 */
package com.tortelix.bridavik.ui.features.webview;

import app.runtime.w_2;

import app.callbacks.a_2;

import f2.f_2;

import kotlin.jvm.functions.Function2;

import nd.h_2;
import nd.j;

import q2.s_2;
import q2.u0_2;

import kotlin.Unit;

import app.coroutines.q4_2;

import w2.g_2;
import w2.h0_2;

import androidx.compose.runtime.Composer;
import x1.n_2;

public final class ComposableSingletons$WebViewScreenKt {

    /**
     * Single shared instance; the two lambdas themselves are static, so the getters return the
     * same objects whichever reference is used.
     */
    public static final ComposableSingletons$WebViewScreenKt INSTANCE = new ComposableSingletons$WebViewScreenKt();

    private static Function2 lambda$251745334;

    private static Function2 lambda$623874119;

    static {
        // The third f_2 argument repeats the number in the field name, so lambda$251745334 is
        // keyed 251745334 and lambda$623874119 is keyed 623874119.
        a_2 backContent = new a_2(0);
        lambda$251745334 = new f_2(backContent, false, 251745334);
        a_2 openInBrowserContent = new a_2(1);
        lambda$623874119 = new f_2(openInBrowserContent, false, 623874119);
    }

    public static Unit backIcon(Composer $composer, int $changed) {
        return lambda_251745334$lambda$0($composer, $changed);
    }

    public static Unit openInBrowserIcon(Composer $composer, int $changed) {
        return lambda_623874119$lambda$0($composer, $changed);
    }

    private static final Unit lambda_251745334$lambda$0(Composer $composer, int $changed) {
        // The first argument is $changed & 1. The second is whether the two low bits differ from
        // 2: for $changed = 2 it is false, and for 0, 1 or 3 it is true.
        if (((n_2) $composer).R($changed & 1, ($changed & 3) != 2)) {
            q4_2.b(j.n(), "\u8fd4\u56de", null, 0L, (n_2) $composer, 48, 12);
        } else {
            ((n_2) $composer).U();
        }
        return Unit.a;
    }

    private static final Unit lambda_623874119$lambda$0(Composer $composer, int $changed) {
        if (((n_2) $composer).R($changed & 1, ($changed & 3) != 2)) {
            // Build the Filled.OpenInBrowser icon once and cache it
            g_2 icon = h_2.d_4;
            // Only the branch that emits the icon reaches this check, so the path is recorded the
            // first time the icon is actually drawn, not at class load.
            if (icon == null) {
                w2.e_2 builder = new w2.e_2("Filled.OpenInBrowser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int color$iv = h0_2.a;
                u0_2 fill = new u0_2(s_2.b);
                w_2 path = new w_2(6, false);
                path.z(19.0f, 4.0f);
                path.x(5.0f, 4.0f);
                path.q(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                path.E(12.0f);
                path.q(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                path.w(4.0f);
                path.E(-2.0f);
                path.x(5.0f, 18.0f);
                path.x(5.0f, 8.0f);
                path.w(14.0f);
                path.E(10.0f);
                path.w(-4.0f);
                path.E(2.0f);
                path.w(4.0f);
                path.q(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                path.x(21.0f, 6.0f);
                path.q(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f);
                path.n();
                path.z(12.0f, 10.0f);
                path.y(-4.0f, 4.0f);
                path.w(3.0f);
                path.E(6.0f);
                path.w(2.0f);
                path.E(-6.0f);
                path.w(3.0f);
                path.y(-4.0f, -4.0f);
                path.n();
                // The commands recorded in path.a_6, two runs each ending in n(), are added with a
                // single fill before b() is called. The icon that is built and cached therefore
                // contains both runs.
                w2.e_2.a(builder, path.a_6, fill);
                icon = builder.b();
                // After this assignment, later calls find h_2.d_4 non-null and skip straight to
                // drawing the stored icon.
                h_2.d_4 = icon;
            }
            q4_2.b(icon, "\u5728\u6d4f\u89c8\u5668\u6253\u5f00", null, 0L, (n_2) $composer, 48, 12);
        } else {
            ((n_2) $composer).U();
        }
        return Unit.a;
    }

    /**
     * Both getters return the instances created in the static initializer, so repeated calls yield
     * the same Function2 objects.
     */
    public final Function2 getLambda$251745334$app_release() {
        return lambda$251745334;
    }

    public final Function2 getLambda$623874119$app_release() {
        return lambda$623874119;
    }
}
