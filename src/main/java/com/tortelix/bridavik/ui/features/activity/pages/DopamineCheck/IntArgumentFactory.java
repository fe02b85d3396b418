/*
 * Captures a check-in view model and a string so that a no-argument callback can later call
 * reloadCheckin (kind 0) or reloadDraftAction (any other kind) with them. Nothing is computed
 * here, and the same pair is passed on each call.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

public final class IntArgumentFactory implements kotlin.jvm.functions.Function0 {
    // Selects which action invoke() delegates to
    public final int kind;
    public final CustomCheckinViewModel model;
    public final String text;

    public IntArgumentFactory(CustomCheckinViewModel customCheckinViewModel, String str, int i) {
        this.kind = i;
        this.model = customCheckinViewModel;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DopamineCheckinScreenKt.reloadCheckin(this.model, this.text);
            default:
                return DopamineCheckinScreenKt.reloadDraftAction(this.model, this.text);
        }
    }
}
