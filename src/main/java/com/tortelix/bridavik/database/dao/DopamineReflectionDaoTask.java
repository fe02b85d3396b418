/*
 * Captures a String key and a DopamineReflectionDao_Impl so that invoke can pass both, with its
 * argument cast to a9.a_2, to one of three static query methods of that DAO class. The int given
 * last to the constructor selects the query.
 */
package com.tortelix.bridavik.database.dao;

public final class DopamineReflectionDaoTask implements fe.c_2 {
    public final int classId;
    public final DopamineReflectionDao_Impl dao;
    public final String key;

    public DopamineReflectionDaoTask(String str, DopamineReflectionDao_Impl dopamineReflectionDao_Impl, int i) {
        this.classId = i;
        this.dao = dopamineReflectionDao_Impl;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The fields are copied into locals first. Every target takes the key first and the DAO
        // second, which is the reverse of the constructor's field order.
        int i = this.classId;
        String str = this.key;
        DopamineReflectionDao_Impl dopamineReflectionDao_Impl = this.dao;
        // 0 runs queryAllOnce and 1 runs queryAll. Any other value runs queryDailyVictoryInputs.
        switch (i) {
            case 0:
                return DopamineReflectionDao_Impl.queryAllOnce(str, dopamineReflectionDao_Impl, (a9.a_2) obj);
            case 1:
                return DopamineReflectionDao_Impl.queryAll(str, dopamineReflectionDao_Impl, (a9.a_2) obj);
            default:
                return DopamineReflectionDao_Impl.queryDailyVictoryInputs(str, dopamineReflectionDao_Impl, (a9.a_2) obj);
        }
    }
}
