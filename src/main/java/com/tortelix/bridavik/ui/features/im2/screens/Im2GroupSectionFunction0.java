/*
 * Wraps another Function0 and, when invoked, passes it to one of four lambdas chosen by kind. Kind
 * 0 goes to the group info section divider, kind 1 to the announcement screen, and kind 2 and
 * every larger value to two different group info screen lambdas.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

public final class Im2GroupSectionFunction0 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public Im2GroupSectionFunction0(int i, kotlin.jvm.functions.Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GroupInfoComponentsKt.GroupInfoSectionDivider$lambda$1(this.callback);
            case 1:
                return Im2AnnouncementScreenKt.Im2AnnouncementScreen$lambda$18$lambda$6(this.callback);
            case 2:
                return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$14$lambda$2(this.callback);
            // Kind 3 and any larger value land here.
            default:
                return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$19$lambda$8(this.callback);
        }
    }
}
