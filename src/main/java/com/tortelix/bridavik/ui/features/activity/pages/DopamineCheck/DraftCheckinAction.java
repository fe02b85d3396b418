/*
 * Wraps a check-in save as a no-argument callback. The view model, the text and the onSaved
 * callback are captured at construction. invoke forwards all three to saveCheckinDraft when kind
 * is 0, or to saveCheckin for any other kind, each time it runs.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

public final class DraftCheckinAction implements kotlin.jvm.functions.Function0 {
    // Selects which action invoke() delegates to
    public final int kind;
    public final CustomCheckinViewModel model;
    public final String text;
    public final kotlin.jvm.functions.Function1 onSaved;

    public DraftCheckinAction(CustomCheckinViewModel customCheckinViewModel, String str, kotlin.jvm.functions.Function1 onSaved, int i) {
        this.kind = i;
        this.model = customCheckinViewModel;
        this.text = str;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DopamineCheckinScreenKt.saveCheckinDraft(this.model, this.text, this.onSaved);
            default:
                return DopamineCheckinScreenKt.saveCheckin(this.model, this.text, this.onSaved);
        }
    }
}
