package com.tortelix.bridavik.ui.features.appdata.overview;

import app.dispatch2.o1;

import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;

import java.util.List;

import qe.c0_2;

import x1.g2_2;
import x1.x0_2;

// fe.f_2 接口的匿名 Lambda
public final class AppDataOverviewLambda implements fe.f_2 {
    public final g2_2 state;
    public final Context context;
    public final AppDataViewModel appDataViewModel;
    public final fe.a_2 onAction;
    public final List items;
    /**
     * Passed unchanged as the long argument of AppDataListContent.
     */
    public final long value;
    public final g2_2 secondState;
    public final g2_2 thirdState;
    public final c0_2 scope;
    public final AppInfoViewModel appInfoViewModel;
    public final fe.f_2 content;
    public final g2_2 fourthState;
    public final g2_2 fifthState;
    public final NightReminderViewModel nightReminderViewModel;
    public final PermissionManagementViewModel permissionManagementViewModel;
    public final fe.a_2 onSecondaryAction;
    public final x0_2 mutableState;
    public final x0_2 otherMutableState;

    /**
     * Captures every argument of AppDataListContent except scope, composer and change flags, which
     * arrive at invoke time. Several x0_2 arguments are stored in g2_2 fields and passed back
     * unchanged. Many captures share a type, so a swapped position compiles without error; the
     * order must follow AppDataListContent's parameter list.
     */
    public AppDataOverviewLambda(x0_2 state, Context context, AppDataViewModel appDataViewModel, fe.a_2 onAction, List items, long value, x0_2 secondState, x0_2 thirdState, c0_2 scope, AppInfoViewModel appInfoViewModel, fe.f_2 content, x0_2 fourthState, x0_2 fifthState, NightReminderViewModel nightReminderViewModel, PermissionManagementViewModel permissionManagementViewModel, fe.a_2 onSecondaryAction, x0_2 mutableState, x0_2 otherMutableState) {
        this.state = state;
        this.context = context;
        this.appDataViewModel = appDataViewModel;
        this.onAction = onAction;
        this.items = items;
        this.value = value;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.scope = scope;
        this.appInfoViewModel = appInfoViewModel;
        this.content = content;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.nightReminderViewModel = nightReminderViewModel;
        this.permissionManagementViewModel = permissionManagementViewModel;
        this.onSecondaryAction = onSecondaryAction;
        this.mutableState = mutableState;
        this.otherMutableState = otherMutableState;
    }

    @Override // fe.f_2
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        // The scope must be an o1. Any other scope type throws ClassCastException.
        o1 layoutScope = (o1) scopeObject;
        x1.l_2 composer = (x1.l_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        return AppDataScreenKt.AppDataListContent(this.state, this.context, this.appDataViewModel, this.onAction, this.items, this.value, this.secondState, this.thirdState, this.scope, this.appInfoViewModel, this.content, this.fourthState, this.fifthState, this.nightReminderViewModel, this.permissionManagementViewModel, this.onSecondaryAction, this.mutableState, this.otherMutableState, layoutScope, composer, intValue);
    }
}
