/*
 * Packs the arguments for one of three section calls into one object that is run later through
 * invoke(Object, Object). Each constructor fixes dispatchKind at 0, 1 or 2 and writes its
 * arguments into shared fields, so firstArg and secondArg hold different types depending on the
 * kind. invoke switches on that kind, casts the fields back and passes them, together with its own
 * two arguments, to a static method in AppearanceRouteKt, CheckinRecordDetailScreenKt or
 * FeedbackScreenshotKt.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.core.designsystem.QuittrPresetTheme;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;

import x1.l_2;

public final class AppearanceThemeLambda implements fe.e_2 {
    public final int dispatchKind;
    /**
     * Typed Object because kind 0 keeps a QuittrPresetTheme here while kinds 1 and 2 keep a
     * callback; invoke casts it according to the kind.
     */
    public final Object firstArg;
    public final rd.c_2 secondArg;
    public final boolean flag;
    public final boolean flag2;
    public final int changedFlags;

    public AppearanceThemeLambda(QuittrPresetTheme firstArgSelectedTheme, boolean flag, fe.c_2 secondArgOnSelectTheme, boolean flag2, int changedFlags) {
        this.dispatchKind = 0;
        this.firstArg = firstArgSelectedTheme;
        this.flag = flag;
        this.secondArg = secondArgOnSelectTheme;
        this.flag2 = flag2;
        this.changedFlags = changedFlags;
    }

    public AppearanceThemeLambda(boolean flag, boolean flag2, fe.a_2 firstArgOnNavigateToProfile, fe.a_2 secondArgOnEnableClick, int changedFlags) {
        this.dispatchKind = 1;
        this.flag = flag;
        this.flag2 = flag2;
        this.firstArg = firstArgOnNavigateToProfile;
        this.secondArg = secondArgOnEnableClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the two callbacks crosswise: the delete callback goes to secondArg and the edit
     * callback to firstArg. invoke reads them back the same way, so the target still receives
     * delete before edit.
     */
    public AppearanceThemeLambda(boolean flag, boolean flag2, fe.c_2 secondArgOnDeleteFeedback, fe.c_2 firstArgOnEdit, int changedFlags) {
        this.dispatchKind = 2;
        this.flag = flag;
        this.flag2 = flag2;
        this.secondArg = secondArgOnDeleteFeedback;
        this.firstArg = firstArgOnEdit;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.dispatchKind) {
            case 0:
                QuittrPresetTheme quittrPresetTheme = (QuittrPresetTheme) this.firstArg;
                fe.c_2 onSelectTheme = (fe.c_2) this.secondArg;
                // o2 must be a non-null Integer, because unboxing null throws
                // NullPointerException. A wrong type for o or o2 throws ClassCastException when
                // the object is invoked, not when it is built.
                return AppearanceRouteKt.invokeAppearanceThemeSection(quittrPresetTheme, this.flag, onSelectTheme, this.flag2, this.changedFlags, (l_2) o, ((Integer) o2).intValue());
            case 1:
                fe.a_2 onNavigateToProfile = (fe.a_2) this.firstArg;
                fe.a_2 onEnableClick = (fe.a_2) this.secondArg;
                return CheckinRecordDetailScreenKt.invokeCheckinRecordDetailSection(this.flag, this.flag2, onNavigateToProfile, onEnableClick, this.changedFlags, (l_2) o, ((Integer) o2).intValue());
            // The shown constructors only ever set 0, 1 or 2, so only kind 2 reaches this branch.
            default:
                fe.c_2 onDeleteFeedback = (fe.c_2) this.secondArg;
                return FeedbackScreenshotKt.invokeFeedbackScreenshotSection(this.flag, this.flag2, onDeleteFeedback, (fe.c_2) this.firstArg, this.changedFlags, (l_2) o, ((Integer) o2).intValue());
        }
    }
}
