/*
 * Binds two ints to a call chosen by kind. Kinds 0 and 1 go to the outbox DAO (trimOverflow and
 * loadBatch), and kind 2 goes to ChallengeDao_Impl.loadPage, all with first, second and a
 * TransactionContinuation. Any other kind instead treats the argument as NightReminderSettings and
 * returns NightReminderPreferences.withReminderTime(first, second, settings).
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.database.dao.ChallengeDao_Impl;
import com.tortelix.bridavik.domain.appusage.NightReminderSettings;
import com.tortelix.bridavik.utils.preferences.NightReminderPreferences;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;

public final class OutboxIntPairFunction implements Function1 {
    public final int kind;
    public final int first;
    public final int second;

    /**
     * Every target receives first and then second, matching the constructor order, so swapping the
     * two int arguments at a call site compiles but passes them reversed.
     */
    public OutboxIntPairFunction(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    int second = this.second;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.trimOverflow(first, second, connection);
                }
            case 1:
                {
                    int second = this.second;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.loadBatch(first, second, connection);
                }
            case 2:
                {
                    int second = this.second;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return ChallengeDao_Impl.loadPage(first, second, connection);
                }
            // Catch-all for kind 3 and above and for negatives; a TransactionContinuation passed
            // here fails the cast.
            default:
                {
                    int second = this.second;
                    NightReminderSettings settings = (NightReminderSettings) obj;
                    return NightReminderPreferences.withReminderTime(first, second, settings);
                }
        }
    }
}
