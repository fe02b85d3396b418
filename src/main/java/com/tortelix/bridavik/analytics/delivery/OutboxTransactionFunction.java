/*
 * Binds a string and a list of ids to a bulk call run on a TransactionContinuation. Kind 0 calls
 * deleteByIds and kind 1 calls markDeliveredByIds on the outbox DAO, and any other kind calls
 * IncidentEvidenceDao_Impl.deleteByIds. Each call gets the string, the list and the connection in
 * that order.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.incident.IncidentEvidenceDao_Impl;

import java.util.List;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxTransactionFunction implements Function1 {
    public final int kind;
    public final String sql;
    public final List ids;

    /**
     * Stores the list reference as given, so any change a caller makes to that list before invoke
     * runs is seen by the DAO call.
     */
    public OutboxTransactionFunction(int kind, String sql, List ids) {
        this.kind = kind;
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    List ids = this.ids;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.deleteByIds(sql, ids, connection);
                }
            case 1:
                {
                    List ids = this.ids;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.markDeliveredByIds(sql, ids, connection);
                }
            default:
                {
                    List ids = this.ids;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return IncidentEvidenceDao_Impl.deleteByIds(sql, ids, connection);
                }
        }
    }
}
