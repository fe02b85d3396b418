/*
 * Binds one int index to a call chosen by kind. Kinds 0 and 1 call loadOldest and loadRecent on a
 * TransactionContinuation, and kind 2 passes the index with a SemanticsScope to
 * applyItemSemantics.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.incident.IncidentEvidenceDao_Impl;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;
import app.ui.lambda.SemanticsScope;

public final class OutboxIndexFunction implements Function1 {
    public final int kind;
    public final int index;

    public OutboxIndexFunction(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AnalyticsDeliveryOutboxDao_Impl.loadOldest(index, (TransactionContinuation) obj);
            case 1:
                return IncidentEvidenceDao_Impl.loadRecent(index, (TransactionContinuation) obj);
            case 2:
                return FeedbackCenterScreenKt.applyItemSemantics(index, (SemanticsScope) obj);
            // Any other kind never returns. It first unboxes the argument as an Integer, so a null
            // or non-Integer argument fails there, and then it throws IndexOutOfBoundsException;
            // with index 4 the message reads "Collection doesn't contain element at index 4."
            default:
                {
                    ((Integer) obj).intValue();
                    throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
                }
        }
    }
}
