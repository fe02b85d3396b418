/*
 * A zero-argument callback that runs one permission action on a bound
 * PermissionManagementViewModel, chosen by selector: 0 refreshes through AppDetailScreenKt, 1 to 4
 * call refresh and request handlers in PermissionManagementScreenKt, and the result is whatever
 * the handler returns.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;

public final class PermissionActionSupplier implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final PermissionManagementViewModel viewModel;

    public PermissionActionSupplier(PermissionManagementViewModel permissionManagementViewModel, int i) {
        this.selector = i;
        this.viewModel = permissionManagementViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return AppDetailScreenKt.refreshPermissionsAction(this.viewModel);
            case 1:
                return PermissionManagementScreenKt.onRefreshClick(this.viewModel);
            case 2:
                return PermissionManagementScreenKt.onRefreshTopBarClick(this.viewModel);
            case 3:
                return PermissionManagementScreenKt.onRequestNotificationClick(this.viewModel);
            case 4:
                return PermissionManagementScreenKt.onRequestOverlayClick(this.viewModel);
            // Any selector other than 0 to 4, negative values included, requests accessibility
            // here.
            default:
                return PermissionManagementScreenKt.onRequestAccessibilityClick(this.viewModel);
        }
    }
}
