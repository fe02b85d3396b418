/*
 * A three-argument content callback that binds two strings and a selector, then passes both
 * strings ahead of the three call-time arguments to one of four targets. Selectors 0 and 2 cast
 * the first argument to ColumnScope for card content, while 1 and any other value cast it to a
 * Function2 to decorate an inner text field for the forum bar or the message composer.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.features.forum.components.ForumBottomBarKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageComposerKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreenKt;

import androidx.compose.runtime.Composer;

public final class SectionBlockLambda implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final String first;
    public final String second;

    public SectionBlockLambda(String str, String str2, int i) {
        this.selector = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return AppDetailSectionsKt.callUsageMetricCardContent(this.first, this.second, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ForumBottomBarKt.decorateInnerTextField(this.first, this.second, (kotlin.jvm.functions.Function2) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return RemindersAndProtectionScreenKt.delegateOwnerCardContent(this.first, this.second, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            // Every selector outside 0 to 2 lands here, so a wrong selector given a ColumnScope
            // argument fails the cast.
            default:
                return Im2MessageComposerKt.decorateInnerTextField(this.first, this.second, (kotlin.jvm.functions.Function2) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
