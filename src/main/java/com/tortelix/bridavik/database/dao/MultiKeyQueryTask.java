/*
 * Holds four String keys and, on invoke, passes them in order with the argument cast to a9.a_2 to
 * one of two static methods. Selector 0 targets BehaviorEpisodeRecommendationCacheDao_Impl; any
 * other value targets SyncUploadQueueDao_Impl.deleteCurrentEntry.
 */
package com.tortelix.bridavik.database.dao;

public final class MultiKeyQueryTask implements fe.c_2 {
    public final int classId;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;
    public final String fourthKey;

    public MultiKeyQueryTask(int i, String str, String str2, String str3, String str4) {
        this.classId = i;
        this.firstKey = str;
        this.secondKey = str2;
        this.thirdKey = str3;
        this.fourthKey = str4;
    }

    @Override
    public final Object invoke(Object obj) {
        // An unexpected selector such as 5 takes the delete branch rather than failing.
        switch (this.classId) {
            case 0:
                return BehaviorEpisodeRecommendationCacheDao_Impl.runRecommendationCacheStatementForKeys(this.firstKey, this.secondKey, this.thirdKey, this.fourthKey, (a9.a_2) obj);
            default:
                return SyncUploadQueueDao_Impl.deleteCurrentEntry(this.firstKey, this.secondKey, this.thirdKey, this.fourthKey, (a9.a_2) obj);
        }
    }
}
