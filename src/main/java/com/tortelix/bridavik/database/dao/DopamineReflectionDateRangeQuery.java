/*
 * Captures a String key, a DopamineReflectionDao_Impl and a start and end LocalDate. On invoke it
 * passes them, with the argument cast to a9.a_2, to one of two static range queries of that DAO
 * class, picked by the final constructor int.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class DopamineReflectionDateRangeQuery implements fe.c_2 {
    public final int classId;
    public final DopamineReflectionDao_Impl dao;
    public final LocalDate endDate;
    public final String key;
    public final LocalDate startDate;

    public DopamineReflectionDateRangeQuery(String str, DopamineReflectionDao_Impl dopamineReflectionDao_Impl, LocalDate localDate, LocalDate localDate2, int i) {
        this.classId = i;
        this.key = str;
        this.dao = dopamineReflectionDao_Impl;
        this.startDate = localDate;
        this.endDate = localDate2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both targets receive startDate before endDate, in the same order the constructor takes
        // them. Swapping the two constructor dates swaps them in the query as well, and nothing
        // here checks that start comes before end.
        LocalDate localDate = this.startDate;
        LocalDate localDate2 = this.endDate;
        switch (this.classId) {
            // 0 runs queryMonthOverviewInputs. Every other value runs queryByDateRange.
            case 0:
                return DopamineReflectionDao_Impl.queryMonthOverviewInputs(this.key, this.dao, localDate, localDate2, (a9.a_2) obj);
            default:
                return DopamineReflectionDao_Impl.queryByDateRange(this.key, this.dao, localDate, localDate2, (a9.a_2) obj);
        }
    }
}
