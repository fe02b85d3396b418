/*
 * Captures a String key, a DopamineReflectionDao_Impl and a LocalDate. On invoke it passes them,
 * with the argument cast to a9.a_2, to one of four static DopamineReflectionDao_Impl methods
 * chosen by the int given last to the constructor. The date is passed as held, with no null check
 * here.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class DopamineReflectionDateQuery implements fe.c_2 {
    public final int classId;
    public final DopamineReflectionDao_Impl dao;
    public final LocalDate date;
    public final String key;

    public DopamineReflectionDateQuery(String str, DopamineReflectionDao_Impl dopamineReflectionDao_Impl, LocalDate localDate, int i) {
        this.classId = i;
        this.key = str;
        this.dao = dopamineReflectionDao_Impl;
        this.date = localDate;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch assigns this local from the same field before its call. All four calls take
        // the arguments in the order key, DAO, date, a9.a_2.
        LocalDate localDate;
        switch (this.classId) {
            case 0:
                localDate = this.date;
                return DopamineReflectionDao_Impl.queryNaturalByDate(this.key, this.dao, localDate, (a9.a_2) obj);
            case 1:
                localDate = this.date;
                // Selector 1 runs the delete method. Selectors 0 and 2 run date queries.
                return DopamineReflectionDao_Impl.deleteByUserAndDateQuery(this.key, this.dao, localDate, (a9.a_2) obj);
            case 2:
                localDate = this.date;
                return DopamineReflectionDao_Impl.queryAllByDate(this.key, this.dao, localDate, (a9.a_2) obj);
            // Any value other than 0, 1 or 2 reaches queryNaturalByDateIncludingDeleted, so an
            // unexpected selector reads rows instead of failing.
            default:
                localDate = this.date;
                return DopamineReflectionDao_Impl.queryNaturalByDateIncludingDeleted(this.key, this.dao, localDate, (a9.a_2) obj);
        }
    }
}
