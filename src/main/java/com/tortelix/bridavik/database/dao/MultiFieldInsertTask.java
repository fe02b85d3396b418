/*
 * Carries eight values into one of two static calls, on BehaviorOutboxDao_Impl or on
 * ProactiveProtectionDao_Impl. The constructor that is used decides the call, because each
 * constructor hard-codes classId. The two variants share the same fields but pass them to their
 * targets in different orders, and boxedValue is cast back to the type that its own constructor
 * stored.
 */
package com.tortelix.bridavik.database.dao;

public final class MultiFieldInsertTask implements fe.c_2 {
    public final int classId;
    // Integer for the outbox variant, String for the proactive protection variant
    public final Object boxedValue;
    public final long firstLong;
    public final Long nullableLong;
    public final String firstString;
    public final String secondString;
    public final long secondLong;
    public final String thirdString;
    public final String fourthString;

    /**
     * Sets classId to 0. Arguments are stored in field order, so the Integer lands in boxedValue
     * and the Long, which may be null, lands in nullableLong.
     */
    public MultiFieldInsertTask(String str, Integer num, String str2, long j, Long l, long j2, String str3, String str4) {
        this.classId = 0;
        this.firstString = str;
        this.boxedValue = num;
        this.secondString = str2;
        this.firstLong = j;
        this.nullableLong = l;
        this.secondLong = j2;
        this.thirdString = str3;
        this.fourthString = str4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Passes the values in the order firstString, boxedValue as Integer, secondString,
                // firstLong, nullableLong, secondLong, thirdString, fourthString, a9.a_2.
                return BehaviorOutboxDao_Impl.updateFinishLease(this.firstString, (Integer) this.boxedValue, this.secondString, this.firstLong, this.nullableLong, this.secondLong, this.thirdString, this.fourthString, (a9.a_2) obj);
            default:
                // Starts with firstLong and nullableLong and ends with boxedValue cast to String.
                // That cast holds only because the second constructor stored a String there.
                return ProactiveProtectionDao_Impl.finishActionOutcomeRow(this.firstLong, this.nullableLong, this.firstString, this.secondString, this.thirdString, this.secondLong, this.fourthString, (String) this.boxedValue, (a9.a_2) obj);
        }
    }

    /**
     * Sets classId to 1. The fifth String argument becomes boxedValue and is passed last to
     * finishActionOutcomeRow, while the first four fill firstString through fourthString.
     */
    public MultiFieldInsertTask(String str, String str2, String str3, String str4, String str5, long j, long j2, Long l) {
        this.classId = 1;
        this.boxedValue = str5;
        this.firstLong = j;
        this.nullableLong = l;
        this.firstString = str;
        this.secondString = str2;
        this.secondLong = j2;
        this.thirdString = str3;
        this.fourthString = str4;
    }
}
