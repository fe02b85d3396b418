package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.a0_2;
import app.dispatch2.o1;

import android.content.Context;

import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel;
import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import app.coroutines.e9_2;

import x1.g2_2;
import x1.l_2;

/**
 * 三参数可组合 lambda，按 kind 分派到对应屏幕的内容函数。
 */
public final class ScreenContentFunction implements fe.f_2 {
    /**
     * These fields are shared slots whose names do not describe what every kind stores. Each
     * constructor fills them in its own order, and each case below casts them back in that order,
     * so the two must change together.
     */
    public final int kind;
    public final Object context;
    public final Object viewModel;
    public final Object primaryState;
    public final Object secondaryState;
    public final Object supportState;
    public final Object contentState;
    public final g2_2 navigator;
    public final Object scope;

    /**
     * Used for kinds 0 and 1, where the caller supplies kind. Any value other than 0, 1 or 2 falls
     * to the widget settings branch.
     */
    public ScreenContentFunction(Object context, Object viewModel, Object primaryState, Object secondaryState, Object supportState, g2_2 contentState, g2_2 navigator, g2_2 scope, int kind) {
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
     * Always kind 2. The first state is stored in viewModel and the view model in supportState,
     * matching the casts in case 2.
     */
    public ScreenContentFunction(x1.x0_2 firstState, Context context, x1.x0_2 secondState, e.j modifier, ProfileEditViewModel profileEditViewModel, x1.x0_2 thirdState, x1.x0_2 fourthState, x1.x0_2 fifthState) {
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
     * Always kind 3, which invoke handles in its default branch. scope is kept in contentState and
     * currentUserId in scope.
     */
    public ScreenContentFunction(WidgetManagementViewModel viewModel, WidgetPinHelper.SupportStatus supportStatus, qe.c0_2 scope, Context context, g2_2 navController, x1.x0_2 widgetCount, e9_2 currentUserId, x1.x0_2 showColorPicker) {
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
        // changed must be a non-null Integer because every branch unboxes it. A slot holding the
        // wrong type throws ClassCastException at its cast.
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt.renderSubmitButton((Context) this.context, (AuthViewModel) this.viewModel, (x1.x0_2) this.primaryState, (x1.x0_2) this.secondaryState, (x1.x0_2) this.supportState, (x1.x0_2) this.contentState, (x1.x0_2) this.navigator, (x1.x0_2) this.scope, (t0.u_2) receiver, (l_2) composer, ((Integer) changed).intValue());
            case 1:
                // For kind 1 the first two slots hold the refresh and list state and the next two
                // hold callbacks, whatever the field names say.
                Object refreshState = this.context;
                Object listState = this.viewModel;
                Object firstCallback = this.primaryState;
                Object secondCallback = this.secondaryState;
                return ForumHomeScreenKt.pullRefreshContent((e1.x_2) refreshState, (g2_2) listState, (fe.c_2) firstCallback, (fe.c_2) secondCallback, (ForumHomeViewModel) this.supportState, (g2_2) this.contentState, this.navigator, (g2_2) this.scope, (a1.t_2) receiver, (l_2) composer, ((Integer) changed).intValue());
            case 2:
                return ProfileEditScreenKt.profileEditContent((g2_2) this.viewModel, (Context) this.context, (g2_2) this.primaryState, (e.j) this.secondaryState, (ProfileEditViewModel) this.supportState, (g2_2) this.contentState, this.navigator, (g2_2) this.scope, (o1) receiver, (l_2) composer, ((Integer) changed).intValue());
            default:
                return WidgetManagementScreenKt.builtinSettingsSection((WidgetManagementViewModel) this.viewModel, (WidgetPinHelper.SupportStatus) this.supportState, (qe.c0_2) this.contentState, (Context) this.context, this.navigator, (x1.x0_2) this.primaryState, (e9_2) this.scope, (x1.x0_2) this.secondaryState, (a0_2) receiver, (l_2) composer, ((Integer) changed).intValue());
        }
    }
}
