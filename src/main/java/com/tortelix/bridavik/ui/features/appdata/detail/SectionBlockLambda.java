package com.tortelix.bridavik.ui.features.appdata.detail;

import app.dispatch2.a0_2;

import com.tortelix.bridavik.ui.features.forum.components.ForumBottomBarKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageComposerKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreenKt;

import x1.l_2;

public final class SectionBlockLambda implements fe.f_2 {
    public final int selector;
    public final String first;
    public final String second;

    public SectionBlockLambda(String str, String str2, int i) {
        this.selector = i;
        this.first = str;
        this.second = str2;
    }

    /**
     * Selectors 0 and 2 need an a0_2 as obj, while 1 and 3 need an fe.e_2; a mismatched argument
     * fails with ClassCastException. Any selector above 2, or a negative one, reaches the default.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return AppDetailSectionsKt.callUsageMetricCardContent(this.first, this.second, (a0_2) obj, (l_2) obj2, (Integer) obj3);
            case 1:
                return ForumBottomBarKt.decorateInnerTextField(this.first, this.second, (fe.e_2) obj, (l_2) obj2, (Integer) obj3);
            case 2:
                return RemindersAndProtectionScreenKt.delegateOwnerCardContent(this.first, this.second, (a0_2) obj, (l_2) obj2, (Integer) obj3);
            default:
                return Im2MessageComposerKt.decorateInnerTextField(this.first, this.second, (fe.e_2) obj, (l_2) obj2, (Integer) obj3);
        }
    }
}
