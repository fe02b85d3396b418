/*
 * A four-argument composable lambda that receives a scope, one extra argument, the Composer and
 * change flags. Kind 0 draws an intro pager page, kind 1 the cloud sync destination, and any other
 * kind the home destination. The two captured objects change meaning with the kind, and invoke
 * casts them to match.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.ui.navigation.modules.CoreNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.HomeNavigationModule;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import androidx.compose.runtime.Composer;

/**
 * 四参数可组合 lambda，按 kind 渲染引导页或导航目的地。
 */
public final class NavigationGraphFunction implements kotlin.jvm.functions.Function4 {
    public final int kind;
    /**
     * Holds a Context for kind 0, a CloudSyncSessionViewModel for kind 1, or a Function0 for the
     * other kinds.
     */
    public final Object viewModel;
    /**
     * Holds an IntroModule for kind 0 and a NavHostController for both navigation kinds.
     */
    public final Object module;

    /**
     * The module parameter comes before viewModel, the reverse of the field declaration order.
     */
    public NavigationGraphFunction(int kind, Object module, Object viewModel) {
        this.kind = kind;
        this.module = module;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object receiver, Object argument, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Here the second argument is the page index, boxed as an Integer.
                return AppIntroScreenKt.pagerPage((IntroModule) this.module, (Context) this.viewModel, (f1.u_2) receiver, (Integer) argument, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return CoreNavigationModule.showCloudSyncScreen((androidx.navigation.NavHostController) this.module, (CloudSyncSessionViewModel) this.viewModel, (t0.j) receiver, (l8.j) argument, (Composer) composer, ((Integer) changed).intValue());
            default:
                return HomeNavigationModule.composeHomeScreen((androidx.navigation.NavHostController) this.module, (kotlin.jvm.functions.Function0) this.viewModel, (t0.j) receiver, (l8.j) argument, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
