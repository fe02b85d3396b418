package com.tortelix.bridavik.ui.features.home.screens;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import x1.w0_2;
import androidx.compose.runtime.MutableState;

// Shared lambda class; caseIndex selects which group action is invoked.
public final class OfficialQqGroupActionFunction implements Function0 {
    public final int caseIndex;
    public final QqGroupEntry group;
    public final Context context;
    public final Function0 provider;
    public final MutableState dialogState;
    public final w0_2 flagState;

    public OfficialQqGroupActionFunction(QqGroupEntry group, Context context, Function0 provider, MutableState dialogState, w0_2 flagState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.group = group;
        this.context = context;
        this.provider = provider;
        this.dialogState = dialogState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // Only 0, 1 and 2 are matched explicitly. Any other index, including negatives, runs the
        // refund group handler.
        switch (caseIndex) {
            case 0:
                {
                    MutableState dialogState = this.dialogState;
                    w0_2 flagState = this.flagState;
                    return OfficialQqGroupScreenKt.joinFirstGroupClick(group, context, provider, dialogState, flagState);
                }
            case 1:
                {
                    MutableState dialogState = this.dialogState;
                    w0_2 flagState = this.flagState;
                    return OfficialQqGroupScreenKt.joinSecondaryGroupClick(group, context, provider, dialogState, flagState);
                }
            case 2:
                {
                    MutableState dialogState = this.dialogState;
                    w0_2 flagState = this.flagState;
                    return OfficialQqGroupScreenKt.supportGroupClick(group, context, provider, dialogState, flagState);
                }
            // Because this branch is the fallback, a wrong index triggers the refund group action
            // instead of failing.
            default:
                {
                    MutableState dialogState = this.dialogState;
                    w0_2 flagState = this.flagState;
                    return OfficialQqGroupScreenKt.refundGroupClick(group, context, provider, dialogState, flagState);
                }
        }
    }
}
