/*
 * Holds two composable lambdas for the appearance screen as static singletons, built once in the
 * static initializer from ComposableLambdaDispatcher indices 2 and 3, each with a fixed numeric
 * key. The public render methods forward to private content methods that share one pattern. They
 * read the low bits of changed, then either make the content call or take the other branch on the
 * composer, and return q_2.a either way.
 */
package com.tortelix.bridavik.feature.appearance;

import lambdas.ComposableLambdaDispatcher;

import rd.q_2;

import app.coroutines.bb_2;
import app.coroutines.cb;
import app.coroutines.q4_2;
import app.coroutines.wa;

import x1.l_2;
import x1.n_2;

public final class ComposableSingletons$AppearanceRouteKt {
    public static final com.tortelix.bridavik.feature.appearance.ComposableSingletons$AppearanceRouteKt INSTANCE = new ComposableSingletons$AppearanceRouteKt();
    private static fe.e_2 appearanceTitleLambda;
    private static fe.e_2 backButtonLambda;

    static {
        ComposableLambdaDispatcher titleDispatcher = new ComposableLambdaDispatcher(2);
        appearanceTitleLambda = new f2.f_2(titleDispatcher, false, -1735172689);
        ComposableLambdaDispatcher backDispatcher = new ComposableLambdaDispatcher(3);
        backButtonLambda = new f2.f_2(backDispatcher, false, -2000905168);
    }

    public static q_2 renderAppearanceTitle(l_2 composer, int changed) {
        return appearanceTitleContent(composer, changed);
    }

    public static q_2 renderBackIcon(l_2 composer, int changed) {
        return backIconContent(composer, changed);
    }

    // 标题文字“外观”，使用当前主题排版样式
    private static final q_2 appearanceTitleContent(l_2 composer, int changed) {
        // The two low bits of changed decide this: only the value 2 in those bits gives false. So
        // changed 2 or 6 gives false, while 0, 1 and 3 give true.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        // Assumes the composer is an n_2; any other implementation throws ClassCastException.
        n_2 composerImpl = (n_2) composer;
        if (com.tortelix.bridavik.feature.appearance.R(forceFlag, shouldRender)) {
            wa.b("外观", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((bb_2) composerImpl.k(cb.a)).e,
                    composerImpl, 6, 0, 65534);
        } else {
            composerImpl.U();
        }
        return q_2.a;
    }

    // 返回图标
    private static final q_2 backIconContent(l_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        n_2 composerImpl = (n_2) composer;
        if (com.tortelix.bridavik.feature.appearance.R(forceFlag, shouldRender)) {
            q4_2.b(nd.j.n(), "返回", null, 0L, composerImpl, 48, 12);
        } else {
            composerImpl.U();
        }
        return q_2.a;
    }
    
    /**
     * The getter names carry the static initializer's keys, with the minus sign written as an
     * underscore.
     */
    public final fe.e_2 getLambda$_1735172689$appearance_release() {
        return appearanceTitleLambda;
    }
    
    public final fe.e_2 getLambda$_2000905168$appearance_release() {
        return backButtonLambda;
    }
}
