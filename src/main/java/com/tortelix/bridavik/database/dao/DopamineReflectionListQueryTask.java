/*
 * Captures two String keys, a DopamineReflectionDao_Impl, a LocalDate and a List, then forwards
 * all of them with the invoke argument cast to a9.a_2. Selector 0 runs a query by date and
 * activity ids; any other value runs a delete by user and date that excludes activities.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;
import java.util.List;

public final class DopamineReflectionListQueryTask implements fe.c_2 {
    public final int classId;
    public final DopamineReflectionDao_Impl dao;
    public final LocalDate date;
    public final String firstKey;
    public final String secondKey;
    /**
     * The raw List is held by reference and handed unchanged to either target.
     */
    public final List list;

    public DopamineReflectionListQueryTask(String str, String str2, DopamineReflectionDao_Impl dopamineReflectionDao_Impl, LocalDate localDate, List list, int i) {
        this.classId = i;
        this.firstKey = str;
        this.secondKey = str2;
        this.dao = dopamineReflectionDao_Impl;
        this.date = localDate;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both targets take the arguments in the order firstKey, secondKey, DAO, date, list,
        // a9.a_2. Only the selector differs between the read and the delete.
        switch (this.classId) {
            case 0:
                return DopamineReflectionDao_Impl.queryByDateAndActivityIds(this.firstKey, this.secondKey, this.dao, this.date, this.list, (a9.a_2) obj);
            default:
                return DopamineReflectionDao_Impl.deleteByUserAndDateExcludingActivitiesOnConnection(this.firstKey, this.secondKey, this.dao, this.date, this.list, (a9.a_2) obj);
        }
    }
}
