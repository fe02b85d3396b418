/*
 * Function1 that runs one of nine DAO statement helpers on the object it is given and forwards a
 * stored int and long to that helper. switchingId fixes the helper at construction; invoke casts
 * its argument to a9.a_2 and returns whatever the helper returns.
 */
package com.tortelix.bridavik.analytics.queue;

import com.tortelix.bridavik.database.dao.ChallengeDao_Impl;
import com.tortelix.bridavik.database.dao.YearReasonDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoQueryFunction implements Function1 {
    public final int intArgument;
    public final long longArgument;
    public final int switchingId;

    public DaoQueryFunction(int intArgument, long longArgument, int switchingId) {
        this.switchingId = switchingId;
        this.intArgument = intArgument;
        this.longArgument = longArgument;
    }

    /**
     * Sets the same fields as the other constructor, with the argument order swapped. A call with
     * three int literals matches both overloads and does not compile, so one numeric argument must
     * be a long.
     */
    public DaoQueryFunction(long longArgument, int intArgument, int switchingId) {
        this.switchingId = switchingId;
        this.longArgument = longArgument;
        this.intArgument = intArgument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 3 go to AnalyticsQueueHealthStatsDao_Impl, ids 4 to 7 go to ChallengeDao_Impl,
        // and any other id, negatives included, goes to YearReasonDao_Impl. An argument that is
        // not an a9.a_2 throws ClassCastException.
        switch (this.switchingId) {
            case 0:
                return AnalyticsQueueHealthStatsDao_Impl.executeFirstStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 1:
                return AnalyticsQueueHealthStatsDao_Impl.executeSecondStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 2:
                return AnalyticsQueueHealthStatsDao_Impl.executeThirdStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 3:
                return AnalyticsQueueHealthStatsDao_Impl.executeFourthStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 4:
                return ChallengeDao_Impl.executeFirstStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 5:
                return ChallengeDao_Impl.executeSecondStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 6:
                return ChallengeDao_Impl.executeThirdStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            case 7:
                return ChallengeDao_Impl.executeFourthStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
            default:
                return YearReasonDao_Impl.executeStatement(this.intArgument, this.longArgument, (a9.a_2) obj);
        }
    }
}
