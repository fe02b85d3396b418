/*
 * Builds the app detail screen's two shared composable lambdas, a back icon and a
 * permission-management icon, once when the class loads, and hands them out through getters. Each
 * is a dispatcher wrapped in f2.f_2 with a numeric key; ComposableDispatcher(0) calls
 * permissionManagementContent, which draws its icon labelled 权限管理.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlComposableDispatcher;

import nd.g_2;
import nd.j;

import kotlin.Unit;

import app.coroutines.e1_2;
import app.coroutines.g1_2;
import app.coroutines.q4_2;

import androidx.compose.runtime.Composer;
import x1.n_2;

/** App 详情页返回图标与权限管理图标的可组合单例 */
public final class ComposableSingletons$AppDetailScreenKt {

    public static final ComposableSingletons$AppDetailScreenKt INSTANCE = new ComposableSingletons$AppDetailScreenKt();

    private static kotlin.jvm.functions.Function2 backButtonLambda = new f2.f_2(new ThoughtControlComposableDispatcher(29), false, -985547928);
    private static kotlin.jvm.functions.Function2 permissionManagementLambda = new f2.f_2(new ComposableDispatcher(0), false, 822052471);

    public static Unit backButtonContent(Composer it, int i) {
        return backButtonComposable(it, i);
    }

    public static Unit permissionManagementContent(Composer it, int i) {
        return permissionManagementComposable(it, i);
    }

    private static final Unit permissionManagementComposable(Composer it, int i) {
        // The test is false only when the low two bits equal 2, for example i = 2 or 6; i = 0, 1
        // or 3 give true, and changedBit keeps bit 0 alone.
        boolean shouldCompose = (i & 3) != 2;
        int changedBit = i & 1;
        n_2 composer = (n_2) it;
        if (composer.R(changedBit, shouldCompose)) {
            q4_2.b(g_2.m(), "权限管理", null, ((e1_2) composer.k(g1_2.a)).q, composer, 48, 4);
        } else {
            composer.U();
        }
        return Unit.a;
    }

    private static final Unit backButtonComposable(Composer it, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int changedBit = i & 1;
        n_2 composer = (n_2) it;
        if (composer.R(changedBit, shouldCompose)) {
            // Same call shape as the permission icon; only the icon source and the label text 返回
            // differ.
            q4_2.b(j.n(), "返回", null, ((e1_2) composer.k(g1_2.a)).q, composer, 48, 4);
        } else {
            composer.U();
        }
        return Unit.a;
    }

    /**
     * Getter names repeat the key given to each wrapper, with the minus sign of -985547928 written
     * as an underscore.
     */
    public final kotlin.jvm.functions.Function2 getLambda$_985547928$app_release() { return backButtonLambda; }

    public final kotlin.jvm.functions.Function2 getLambda$822052471$app_release() { return permissionManagementLambda; }
}
