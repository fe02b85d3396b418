/*
 * Captures three untyped values, a callback and the changed flags, then forwards them to one of
 * two screen content lambdas according to kind. Kind 0 reads the values as a group detail, an
 * announcement and GroupInfoColors for the group info screen. Any other kind reads them as a
 * current user id, a conversation view model and a third object for the conversation screen. Only
 * the composer and the boxed Integer come from the caller of invoke.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2Announcement;
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;

public final class Im2DetailFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changed;

    /**
     * The changed flags (i) come before the kind (i2) in this constructor, so swapping the last
     * two arguments would compile but dispatch wrongly.
     */
    public Im2DetailFunction2(Object obj, Object obj2, Object obj3, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.callback = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Im2GroupDetail im2GroupDetail = (Im2GroupDetail) this.first;
                    Im2Announcement im2Announcement = (Im2Announcement) this.second;
                    GroupInfoColors groupInfoColors = (GroupInfoColors) this.third;
                    return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$17$lambda$16$lambda$11$lambda$7(im2GroupDetail, im2Announcement, groupInfoColors, this.callback, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
                }
            default:
                {
                    String currentUserId = (String) this.first;
                    Im2ConversationViewModel viewModel = (Im2ConversationViewModel) this.second;
                    // The third slot is passed through as its own type and holds no colours object
                    // in this branch.
                    return Im2ConversationScreenKt.Im2ConversationScreen$lambda$17$lambda$16$lambda$12$lambda$11(currentUserId, viewModel, (b1.f0_2) this.third, this.callback, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
                }
        }
    }
}
