package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

/**
 * Both kinds forward the same view model, text and onSaved callback. Kind 0 calls saveCheckinDraft
 * and any other kind calls saveCheckin.
 */
public final class DraftCheckinAction implements fe.a_2 {
    // Selects which action invoke() delegates to
    public final int kind;
    public final CustomCheckinViewModel model;
    public final String text;
    public final fe.c_2 onSaved;

    public DraftCheckinAction(CustomCheckinViewModel customCheckinViewModel, String str, fe.c_2 onSaved, int i) {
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
