/*
 * Bundles everything the forum home content needs and forwards a three-argument call to
 * ForumHomeScreenKt.forumHomeContent. The bundle holds the home and notification view models, five
 * navigation callbacks, the list state and eight screen state holders. The caller supplies padding
 * values, a Composer and a boxed integer, which are appended after the captured values. Every
 * state holder is received as MutableState but stored as read-only State, so this object itself
 * offers no way to write them. The captured references are fixed for the life of the object, so
 * pointing at different state holders needs a new instance.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;

import e1.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeScreenContent implements Function3 {
    public final ForumHomeViewModel $viewModel;
    public final Function1 $onNavigateToVideoDetail;
    public final Function1 $onNavigateToImageDetail;
    public final Function1 $onNavigateToPostDetail;
    /**
     * The only navigation callback taking two arguments; the other four are Function1 or
     * Function0.
     */
    public final Function2 $onNavigateToUserProfile;
    public final ForumNotificationViewModel $notificationViewModel;
    public final Function0 $onNavigateToSection;
    public final State $showSuccessDialog$delegate;
    public final State $showUnreadDot$delegate;
    public final State $showSortDropdown$delegate;
    public final State $snackbarMessage$delegate;
    public final State $hasUnread$delegate;
    /**
     * Stored with its declared type and passed on untouched.
     */
    public final x_2 $listState;
    public final State $selectedSectionId$delegate;
    public final State $showFailedDialog$delegate;
    public final State $overlayState$delegate;

    /**
     * The call in invoke lists the captured values in this parameter order, which differs from the
     * field order above. Keep both in step when adding or removing a parameter.
     */
    public HomeScreenContent(ForumHomeViewModel forumHomeViewModel, Function1 function1, Function1 function12, Function1 function13, Function2 function2, ForumNotificationViewModel forumNotificationViewModel, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, x_2 listState, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.$viewModel = forumHomeViewModel;
        this.$onNavigateToVideoDetail = function1;
        this.$onNavigateToImageDetail = function12;
        this.$onNavigateToPostDetail = function13;
        this.$onNavigateToUserProfile = function2;
        this.$notificationViewModel = forumNotificationViewModel;
        this.$onNavigateToSection = function0;
        this.$showSuccessDialog$delegate = mutableState;
        this.$showUnreadDot$delegate = mutableState2;
        this.$showSortDropdown$delegate = mutableState3;
        this.$snackbarMessage$delegate = mutableState4;
        this.$hasUnread$delegate = mutableState5;
        this.$listState = listState;
        this.$selectedSectionId$delegate = mutableState6;
        this.$showFailedDialog$delegate = mutableState7;
        this.$overlayState$delegate = mutableState8;
    }

    /**
     * A wrong argument type throws ClassCastException, and a null integer fails on unboxing before
     * forumHomeContent is reached. The target's result is returned without change.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues columnScope = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        return ForumHomeScreenKt.forumHomeContent(this.$viewModel, this.$onNavigateToVideoDetail, this.$onNavigateToImageDetail, this.$onNavigateToPostDetail, this.$onNavigateToUserProfile, this.$notificationViewModel, this.$onNavigateToSection, this.$showSuccessDialog$delegate, this.$showUnreadDot$delegate, this.$showSortDropdown$delegate, this.$snackbarMessage$delegate, this.$hasUnread$delegate, this.$listState, this.$selectedSectionId$delegate, this.$showFailedDialog$delegate, this.$overlayState$delegate, columnScope, composer, iIntValue);
    }
}
