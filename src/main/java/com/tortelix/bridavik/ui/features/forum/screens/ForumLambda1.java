/*
 * Turns a captured receiver plus one incoming value into a call to either the notification switch
 * handler or the report-text handler.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import kotlin.jvm.functions.Function1;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;

public final class ForumLambda1 implements Function1 {

    public final int label;
    /**
     * Typed as Object because it holds a ForumNotificationViewModel when label is 0 and a
     * Function1 otherwise. The cast in invoke throws ClassCastException if the pairing is wrong.
     */
    public final Object viewModel;

    public ForumLambda1(Object viewModel, int label) {
        this.label = label;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        switch (label) {
            case 0: return ForumNotificationScreenKt.onSwitchChanged((ForumNotificationViewModel) viewModel, (Boolean) p1);
            default: return ForumPostDetailComponentsKt.onReportTextChanged((Function1) viewModel, (String) p1);
        }
    }
}
