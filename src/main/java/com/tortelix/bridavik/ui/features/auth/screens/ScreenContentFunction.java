/*
 * Dispatches a three-argument composable call to one of four screen sections: the forgot-password
 * submit button, the forum pull-to-refresh content, the profile edit content and the built-in
 * widget settings section. Eight Object-typed slots are shared by all kinds. Each constructor
 * fills them in its own order, and invoke casts every slot back to the type its section expects.
 * Slot names describe only kind 0, so any change to a constructor must keep its assignments
 * aligned with the matching case in invoke.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import android.content.Context;

import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel;
import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

/**
 * 三参数可组合 lambda，按 kind 分派到对应屏幕的内容函数。
 */
public final class ScreenContentFunction implements kotlin.jvm.functions.Function3 {
    /**
     * Kinds 0 and 1 come through the general constructor; kinds 2 and 3 are fixed by the
     * profile-edit and widget constructors.
     */
    public final int kind;
    public final Object context;
    public final Object viewModel;
    public final Object primaryState;
    public final Object secondaryState;
    public final Object supportState;
    public final Object contentState;
    /**
     * The only slot declared as State; case 0 casts it to MutableState, while the other cases pass
     * it uncast.
     */
    public final State navigator;
    public final Object scope;

    /**
     * The general constructor, used for kinds 0 and 1, takes kind last. For kind 0, context must
     * be a Context, viewModel an AuthViewModel and every other slot a MutableState. For kind 1,
     * context holds an e1.x_2, viewModel a State, and the next two slots Function1 callbacks.
     */
    public ScreenContentFunction(Object context, Object viewModel, Object primaryState, Object secondaryState, Object supportState, State contentState, State navigator, State scope, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.supportState = supportState;
        this.contentState = contentState;
        this.navigator = navigator;
        this.scope = scope;
    }

    /**
     * Profile-edit constructor: the first MutableState goes into viewModel, the e.j modifier into
     * secondaryState and the view model into supportState, matching the slot order that case 2
     * reads.
     */
    public ScreenContentFunction(androidx.compose.runtime.MutableState firstState, Context context, androidx.compose.runtime.MutableState secondState, e.j modifier, ProfileEditViewModel profileEditViewModel, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState fifthState) {
        this.kind = 2;
        this.viewModel = firstState;
        this.context = context;
        this.primaryState = secondState;
        this.secondaryState = modifier;
        this.supportState = profileEditViewModel;
        this.contentState = thirdState;
        this.navigator = fourthState;
        this.scope = fifthState;
    }

    /**
     * Widget constructor: parameters are stored across slots out of declaration order, for example
     * scope into contentState and the SnackbarHostState named currentUserId into scope, mirroring
     * where case 3 reads them.
     */
    public ScreenContentFunction(WidgetManagementViewModel viewModel, WidgetPinHelper.SupportStatus supportStatus, kotlinx.coroutines.CoroutineScope scope, Context context, State navController, androidx.compose.runtime.MutableState widgetCount, SnackbarHostState currentUserId, androidx.compose.runtime.MutableState showColorPicker) {
        this.kind = 3;
        this.viewModel = viewModel;
        this.supportState = supportStatus;
        this.contentState = scope;
        this.context = context;
        this.navigator = navController;
        this.primaryState = widgetCount;
        this.scope = currentUserId;
        this.secondaryState = showColorPicker;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt.renderSubmitButton((Context) this.context, (AuthViewModel) this.viewModel, (androidx.compose.runtime.MutableState) this.primaryState, (androidx.compose.runtime.MutableState) this.secondaryState, (androidx.compose.runtime.MutableState) this.supportState, (androidx.compose.runtime.MutableState) this.contentState, (androidx.compose.runtime.MutableState) this.navigator, (androidx.compose.runtime.MutableState) this.scope, (t0.u_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // The locals only rename slots for the forum call; for this kind, context holds
                // the refresh state and viewModel a list State.
                Object refreshState = this.context;
                Object listState = this.viewModel;
                Object firstCallback = this.primaryState;
                Object secondCallback = this.secondaryState;
                // The receiver here is cast to a1.t_2 rather than t0.u_2.
                return ForumHomeScreenKt.pullRefreshContent((e1.x_2) refreshState, (State) listState, (kotlin.jvm.functions.Function1) firstCallback, (kotlin.jvm.functions.Function1) secondCallback, (ForumHomeViewModel) this.supportState, (State) this.contentState, this.navigator, (State) this.scope, (a1.t_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // The receiver is the PaddingValues supplied by the surrounding layout, not a
                // scope.
                return ProfileEditScreenKt.profileEditContent((State) this.viewModel, (Context) this.context, (State) this.primaryState, (e.j) this.secondaryState, (ProfileEditViewModel) this.supportState, (State) this.contentState, this.navigator, (State) this.scope, (PaddingValues) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                // The default covers kind 3 and any other value; the receiver is cast to
                // ColumnScope.
                return WidgetManagementScreenKt.builtinSettingsSection((WidgetManagementViewModel) this.viewModel, (WidgetPinHelper.SupportStatus) this.supportState, (kotlinx.coroutines.CoroutineScope) this.contentState, (Context) this.context, this.navigator, (androidx.compose.runtime.MutableState) this.primaryState, (SnackbarHostState) this.scope, (androidx.compose.runtime.MutableState) this.secondaryState, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
