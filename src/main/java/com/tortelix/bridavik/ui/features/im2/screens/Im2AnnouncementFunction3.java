/*
 * Wraps one announcement as a three-argument function for composable content. The kind chosen at
 * construction decides which of two announcement-screen lambda bodies receives it. Kind 0 treats
 * the first argument as a lazy-list scope. Any other kind casts it to a different scope type. The
 * composer and the boxed changed flags are passed through unchanged.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2Announcement;

public final class Im2AnnouncementFunction3 implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Im2Announcement announcement;

    public Im2AnnouncementFunction3(Im2Announcement im2Announcement, int i) {
        this.kind = i;
        this.announcement = im2Announcement;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind is fixed at construction, and every value other than 0 falls to the default branch.
        switch (this.kind) {
            case 0:
                return Im2AnnouncementScreenKt.Im2AnnouncementScreen$lambda$17$lambda$16$lambda$14$lambda$11(this.announcement, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            default:
                return Im2AnnouncementScreenKt.Im2AnnouncementScreen$lambda$17$lambda$16$lambda$15$lambda$13(this.announcement, (a1.a0_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
        }
    }
}
