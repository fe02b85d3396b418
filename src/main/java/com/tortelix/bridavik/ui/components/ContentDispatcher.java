/*
 * Routes a click to one of two link handlers in AgreementDialogKt, chosen by classId, and passes
 * both handlers the same stored completion function along with the clicked object.
 */
package com.tortelix.bridavik.ui.components;

public final class ContentDispatcher {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final kotlin.jvm.functions.Function0 $onActionComplete;

    public ContentDispatcher(int i, kotlin.jvm.functions.Function0 function0) {
        this.classId = i;
        this.$onActionComplete = function0;
    }

    /**
     * classId 0 runs the terms-link handler, and every other value, not only 1, goes to the
     * privacy-link handler.
     */
    public final void accept(t3.n_2 obj) {
        int i = this.classId;
        kotlin.jvm.functions.Function0 function0 = this.$onActionComplete;
        switch (i) {
            case 0:
                AgreementDialogKt.onTermsLinkClick(function0, obj);
                return;
            default:
                AgreementDialogKt.onPrivacyLinkClick(function0, obj);
                return;
        }
    }
}
