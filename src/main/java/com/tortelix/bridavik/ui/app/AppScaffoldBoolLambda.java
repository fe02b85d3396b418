/*
 * A Function2 that stores a boolean and one object and, when invoked with a composer and a changed
 * value, passes them on to one of four functions chosen by kind. The object is stored as Object
 * and cast in invoke to the type the chosen branch needs, so the kind and the object's type must
 * agree.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.navigation.BottomNavigationManager;

public final class AppScaffoldBoolLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    // Always takes the last branch, whatever i says.
    public AppScaffoldBoolLambda(boolean actionItems, kotlin.jvm.functions.Function2 homeUnreadCount, int i) {
        kind = 3;
        this.actionItems = actionItems;
        this.homeUnreadCount = homeUnreadCount;
    }

    /**
     * The kind given here must match the type of homeUnreadCount: with i = 1 it must be a
     * BottomNavigationManager, and with i = 2 a State, or the cast in invoke throws
     * ClassCastException.
     */
    public AppScaffoldBoolLambda(boolean actionItems, Object homeUnreadCount, int i) {
        kind = i;
        this.actionItems = actionItems;
        this.homeUnreadCount = homeUnreadCount;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0, 1 and 2 have their own branch; kind 3, which the first constructor always sets,
        // and any other value go to default.
        switch (kind) {
            case 0:
                return AppScaffoldKt.scaffoldContent(actionItems, (f2.f_2) homeUnreadCount, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return AppScaffoldKt.bottomBar(actionItems, (BottomNavigationManager) homeUnreadCount, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return ActivityOverviewUserServiceTestSectionKt.testSectionContent(actionItems, (androidx.compose.runtime.State) homeUnreadCount, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            default:
                // This branch gives the callee updateChangedFlags(1) rather than the incoming
                // changed value, ignores the call's result and returns kotlin.Unit.INSTANCE
                // itself.
                fd.a_2.c(actionItems, (kotlin.jvm.functions.Function2) homeUnreadCount, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
    public final boolean actionItems;
    public final Object homeUnreadCount;
}
