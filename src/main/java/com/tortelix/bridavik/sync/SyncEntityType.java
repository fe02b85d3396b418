/*
 * Each constant is the snake_case string that identifies one kind of synced entity. Code compares
 * these string values rather than the constant names. The private constructor leaves INSTANCE as
 * the only object, and callers read the constants statically.
 */
package com.tortelix.bridavik.sync;

/**
 * 同步实体类型常量
 */
public final class SyncEntityType {

    public static final int $stable = 0;
    public static final SyncEntityType INSTANCE = new SyncEntityType();

    public static final String DOPAMINE_CHECKIN_DAY = "dopamine_checkin_days";

    public static final String EARLY_RISE_CHECKIN = "early_rise_checkins";

    public static final String CHALLENGE = "challenge_table";

    public static final String USER_DATA = "user_data";

    public static final String YEAR_REASON = "year_reasons";

    public static final String DOPAMINE_REFLECTION = "dopamine_reflections";

    public static final String DIARY = "diary_entries";

    public static final String ACTIVITY_CONFIG = "activity_configs";

    public static final String SYNC_PREF = "sync_pref_entries";

    private SyncEntityType() {
    }
}
