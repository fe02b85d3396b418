/*
 * Routes a composer call to one of two button composables that both take a boolean and a callback.
 * Selector 0 draws the achievement save dialog's dismiss button, and any other value draws the
 * group info screen's leave-group confirm button. Both receive the same flag, callback, composer
 * and unboxed int.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupInfoScreenKt;

import androidx.compose.runtime.Composer;

public final class HomeAchievementSaveComposable implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 callback;

    public HomeAchievementSaveComposable(boolean flag, kotlin.jvm.functions.Function0 callback, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int ui;
        Composer composer;
        switch (selector) {
            case 0:
                composer = (Composer) arg0;
                // A null second argument throws on unboxing before either button is drawn.
                ui = (Integer) arg1;
                return HomeAchievementImageSaveActionKt.dismissButtonContent(flag, callback, composer, ui);
            default:
                composer = (Composer) arg0;
                ui = (Integer) arg1;
                return Im2GroupInfoScreenKt.leaveGroupConfirmButton(flag, callback, composer, ui);
        }
    }
}
