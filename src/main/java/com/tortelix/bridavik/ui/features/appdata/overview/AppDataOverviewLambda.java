/*
 * Captures the state, view models, callbacks and coroutine scope of the app data screen. When
 * called with padding values, a composer and boxed change flags, it forwards all 18 captured
 * values in constructor order to AppDataScreenKt.AppDataListContent, followed by those three call
 * arguments. Unlike the tagged lambdas beside it, it has one behaviour and no type field, and does
 * no work of its own.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import androidx.compose.foundation.layout.PaddingValues;

import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

// fe.f_2 接口的匿名 Lambda
public final class AppDataOverviewLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Stored as State although the constructor receives a MutableState, so only reads are possible
     * through this field. mutableState and otherMutableState keep the writable type.
     */
    public final State state;
    public final Context context;
    public final AppDataViewModel appDataViewModel;
    public final kotlin.jvm.functions.Function0 onAction;
    public final List items;
    /**
     * A primitive long, so its value is fixed at construction; a changed value in the caller only
     * reaches the list content through a new instance.
     */
    public final long value;
    public final State secondState;
    public final State thirdState;
    public final CoroutineScope scope;
    public final AppInfoViewModel appInfoViewModel;
    public final kotlin.jvm.functions.Function3 content;
    public final State fourthState;
    public final State fifthState;
    public final NightReminderViewModel nightReminderViewModel;
    public final PermissionManagementViewModel permissionManagementViewModel;
    public final kotlin.jvm.functions.Function0 onSecondaryAction;
    public final MutableState mutableState;
    public final MutableState otherMutableState;

    public AppDataOverviewLambda(MutableState state, Context context, AppDataViewModel appDataViewModel, kotlin.jvm.functions.Function0 onAction, List items, long value, MutableState secondState, MutableState thirdState, CoroutineScope scope, AppInfoViewModel appInfoViewModel, kotlin.jvm.functions.Function3 content, MutableState fourthState, MutableState fifthState, NightReminderViewModel nightReminderViewModel, PermissionManagementViewModel permissionManagementViewModel, kotlin.jvm.functions.Function0 onSecondaryAction, MutableState mutableState, MutableState otherMutableState) {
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

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        // The receiver slot of the Function3 is cast to PaddingValues, so a caller that supplies
        // another scope type fails here with ClassCastException.
        PaddingValues layoutScope = (PaddingValues) scopeObject;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // The boxed flags are unboxed before the call; a null here would throw
        // NullPointerException.
        int intValue = ((Integer) changedObject).intValue();
        return AppDataScreenKt.AppDataListContent(this.state, this.context, this.appDataViewModel, this.onAction, this.items, this.value, this.secondState, this.thirdState, this.scope, this.appInfoViewModel, this.content, this.fourthState, this.fifthState, this.nightReminderViewModel, this.permissionManagementViewModel, this.onSecondaryAction, this.mutableState, this.otherMutableState, layoutScope, composer, intValue);
    }
}
