/*
 * Binds a timestamp and a boolean to one of six calls chosen by kind. Kinds 0 to 3 are bulk DAO
 * writes run on a TransactionContinuation and take time, connection and flag. Kind 4 and every
 * other kind are drawing helpers that take flag, time and a ShareAchievementItem. The argument
 * passed to invoke must match the branch, a connection for kinds 0 to 3 and an item otherwise, or
 * the cast throws ClassCastException.
 */
package com.tortelix.bridavik.analytics.delivery;

import com.tortelix.bridavik.database.dao.AppInfoDao_Impl;
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao_Impl;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao_Impl;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionComponentsKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;

import a9.TransactionContinuation;
import kotlin.jvm.functions.Function1;
import s2.ShareAchievementItem;

public final class OutboxFlaggedTimeFunction implements Function1 {
    public final int kind;
    public final boolean flag;
    public final long time;

    /**
     * Takes kind first and stores it as given, with no range check, so kind 5 and kind 99 both
     * call Im2MessageBubbleKt.drawBubbleBackground.
     */
    public OutboxFlaggedTimeFunction(int kind, long time, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        // The DAO branches pass flag last while the drawing branches pass it first; the field
        // values are the same either way.
        switch (kind) {
            case 0:
                {
                    boolean flag = this.flag;
                    TransactionContinuation connection = (TransactionContinuation) obj;
                    return AnalyticsDeliveryOutboxDao_Impl.resetClaimsBefore(this.time, connection, flag);
                }
            case 1:
                return AppInfoDao_Impl.setAllBlocked(this.time, (TransactionContinuation) obj, this.flag);
            case 2:
                return AppNetworkBlockRuleDao_Impl.setAllEnabled(this.time, (TransactionContinuation) obj, this.flag);
            case 3:
                return DnsBlockedDomainDao_Impl.setAllEnabled(this.time, (TransactionContinuation) obj, this.flag);
            case 4:
                {
                    long time = this.time;
                    ShareAchievementItem item = (ShareAchievementItem) obj;
                    return ActivitySectionComponentsKt.drawSectionHighlight(this.flag, time, item);
                }
            default:
                {
                    long time = this.time;
                    ShareAchievementItem item = (ShareAchievementItem) obj;
                    return Im2MessageBubbleKt.drawBubbleBackground(this.flag, time, item);
                }
        }
    }

    /**
     * The two-argument form fixes kind 0, the resetClaimsBefore call on the outbox.
     */
    public OutboxFlaggedTimeFunction(long time, boolean flag) {
        kind = 0;
        this.time = time;
        this.flag = flag;
    }
}
