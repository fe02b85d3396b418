/*
 * Declares the app's Room database as an abstract RoomDatabase subclass with one accessor per DAO,
 * plus a companion that holds the schema migrations and one lazily created instance. Callers first
 * call getDatabase(context), then call a DAO accessor on the returned object. Building the
 * database is handed to BridavikDatabaseFactory.create. The instance is cached in a volatile
 * companion field and nothing here clears it, so after the first successful call every later
 * caller in the process gets the same database.
 */
package com.tortelix.bridavik.database

import android.content.Context

import androidx.room.RoomDatabase

import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao
import com.tortelix.bridavik.database.dao.AbstinenceLegacyBaselineOutboxDao
import com.tortelix.bridavik.database.dao.AchievementDao
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao
import com.tortelix.bridavik.database.dao.AppInfoDao
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao
import com.tortelix.bridavik.database.dao.AuthUserDao
import com.tortelix.bridavik.database.dao.BehaviorCompletionFactDao
import com.tortelix.bridavik.database.dao.BehaviorDailyStateDao
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao
import com.tortelix.bridavik.database.dao.BehaviorFactProjectionStateDao
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao
import com.tortelix.bridavik.database.dao.BehaviorReconciliationStateDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseDraftDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao
import com.tortelix.bridavik.database.dao.ChallengeDao
import com.tortelix.bridavik.database.dao.DiaryDao
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao
import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao
import com.tortelix.bridavik.database.dao.LongTermReviewDao
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao
import com.tortelix.bridavik.database.dao.SyncOperationStateDao
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao
import com.tortelix.bridavik.database.dao.SyncUserStateDao
import com.tortelix.bridavik.database.dao.UserDataDao
import com.tortelix.bridavik.database.dao.YearReasonDao

import androidx.room.migration.Migration

/**
 * Abstract, so it cannot be constructed directly. The only construction path shown is
 * BridavikDatabaseFactory.create inside getDatabase, and the object it returns must implement
 * every DAO accessor below.
 */
abstract class BridavikDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract with no body here, so the concrete database supplies the DAO.
     * Adding a DAO means adding an accessor here and giving the concrete class a matching
     * implementation. Callers can reach a DAO only through an instance returned by getDatabase.
     */
    abstract fun userDataDao(): UserDataDao
    abstract fun diaryDao(): DiaryDao
    abstract fun challengeDao(): ChallengeDao
    abstract fun achievementDao(): AchievementDao
    abstract fun appInfoDao(): AppInfoDao
    abstract fun yearReasonDao(): YearReasonDao
    abstract fun audioCollectionHistoryDao(): AudioCollectionHistoryDao
    abstract fun dopamineActivityConfigDao(): DopamineActivityConfigDao
    abstract fun activityDailyClickDao(): ActivityDailyClickDao
    abstract fun nextDecisionPeriodDao(): NextDecisionPeriodDao
    abstract fun healthValueHistoryDao(): HealthValueHistoryDao
    abstract fun longTermReviewDao(): LongTermReviewDao
    abstract fun behaviorDailyStateDao(): BehaviorDailyStateDao
    abstract fun behaviorRelapseDraftDao(): BehaviorRelapseDraftDao
    abstract fun makeupEditQuotaDao(): MakeupEditQuotaDao
    abstract fun behaviorEpisodeActionDao(): BehaviorEpisodeActionDao
    abstract fun behaviorEpisodeRecommendationCacheDao(): BehaviorEpisodeRecommendationCacheDao
    abstract fun behaviorSosEventDao(): BehaviorSosEventDao
    abstract fun behaviorOutboxDao(): BehaviorOutboxDao
    abstract fun authUserDao(): AuthUserDao
    /**
     * The sync DAOs hang off the same database object as the behavior DAOs. Work done through
     * several of them can therefore be grouped in one transaction with
     * RoomDatabase.runInTransaction on this instance.
     */
    abstract fun syncUserStateDao(): SyncUserStateDao
    abstract fun syncDeviceStateDao(): SyncDeviceStateDao
    abstract fun syncOperationStateDao(): SyncOperationStateDao
    abstract fun syncUploadQueueDao(): SyncUploadQueueDao
    abstract fun syncPrefEntryDao(): SyncPrefEntryDao
    abstract fun behaviorReconciliationStateDao(): BehaviorReconciliationStateDao
    abstract fun appNetworkBlockRuleDao(): AppNetworkBlockRuleDao
    abstract fun dnsBlockedDomainDao(): DnsBlockedDomainDao
    abstract fun longTermChangeProjectionDao(): LongTermChangeProjectionDao
    abstract fun abstinenceAuthorityProjectionDao(): AbstinenceAuthorityProjectionDao
    abstract fun behaviorFactProjectionStateDao(): BehaviorFactProjectionStateDao
    abstract fun behaviorRelapseStateDao(): BehaviorRelapseStateDao
    abstract fun behaviorCompletionFactDao(): BehaviorCompletionFactDao
    abstract fun behaviorRelapseQuestionnaireCompletionDao(): BehaviorRelapseQuestionnaireCompletionDao
    abstract fun longTermGoalOutboxDao(): LongTermGoalOutboxDao
    abstract fun abstinenceLegacyBaselineOutboxDao(): AbstinenceLegacyBaselineOutboxDao
    abstract fun recoveryDisplaySnapshotDao(): RecoveryDisplaySnapshotDao
    abstract fun recoveryProgressSnapshotDao(): RecoveryProgressSnapshotDao
    abstract fun proactiveProtectionDao(): ProactiveProtectionDao
    abstract fun dopamineCheckinDayDao(): DopamineCheckinDayDao
    abstract fun dopamineStatsSnapshotDao(): DopamineStatsSnapshotDao
    abstract fun dopaminePornYearStatsDao(): DopaminePornYearStatsDao
    abstract fun dopamineReflectionDao(): DopamineReflectionDao
    abstract fun earlyRiseCheckinDao(): EarlyRiseCheckinDao


    /**
     * Holds process-wide state: the cached instance and the migration references. Both are reached
     * as BridavikDatabase.getDatabase(...) and BridavikDatabase.MIGRATION_x_y, with no database
     * instance needed.
     */
    companion object {
        @Volatile
        private var INSTANCE: BridavikDatabase? = null

        // Schema migrations, re-exported from the migrations package
        val MIGRATION_13_14: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_13_14
        /**
         * Each name gives the start and end schema version, so MIGRATION_41_42 upgrades a version
         * 41 database to 42. When consecutive steps are registered with Room's builder, they run
         * in order. For example, a database at 47 opened by code expecting 50 runs 47_48, then
         * 48_49, then 49_50. All these vals are initialized together with the companion, so the
         * first use of getDatabase also loads every migration object referenced here.
         */
        val MIGRATION_41_42: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_41_42
        val MIGRATION_42_43: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_42_43
        val MIGRATION_44_45: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_44_45
        val MIGRATION_46_47: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_46_47
        val MIGRATION_47_48: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_47_48
        val MIGRATION_48_49: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_48_49
        val MIGRATION_49_50: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_49_50
        val MIGRATION_50_51: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_50_51
        val MIGRATION_51_52: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_51_52
        val MIGRATION_52_53: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_52_53
        val MIGRATION_53_54: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_53_54
        val MIGRATION_54_55: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_54_55
        val MIGRATION_55_56: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_55_56
        val MIGRATION_56_57: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_56_57
        val MIGRATION_57_58: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_57_58
        val MIGRATION_58_59: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_58_59
        val MIGRATION_59_60: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_59_60
        val MIGRATION_60_61: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_60_61
        val MIGRATION_61_62: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_61_62
        val MIGRATION_62_63: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_62_63
        val MIGRATION_63_64: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_63_64
        val MIGRATION_64_65: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_64_65
        val MIGRATION_65_66: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_65_66
        val MIGRATION_66_67: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_66_67
        val MIGRATION_67_68: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_67_68
        val MIGRATION_68_69: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_68_69
        val MIGRATION_69_70: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_69_70
        val MIGRATION_70_71: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_70_71
        val MIGRATION_71_72: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_71_72
        val MIGRATION_72_73: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_72_73
        val MIGRATION_73_74: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_73_74
        val MIGRATION_74_75: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_74_75
        val MIGRATION_75_76: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_75_76
        val MIGRATION_76_77: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_76_77
        val MIGRATION_77_78: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_77_78
        /**
         * This entry, and the others written as Migration…Kt.get…(), call the getter of a
         * top-level property in the migrations package instead of naming the property. Each still
         * evaluates to one Migration value for the version step in its name.
         */
        val MIGRATION_78_79: Migration = com.tortelix.bridavik.database.migrations.Migration78To79Kt.getMIGRATION_78_79()
        val MIGRATION_79_80: Migration = com.tortelix.bridavik.database.migrations.Migration79To80Kt.getMIGRATION_79_80()
        val MIGRATION_80_81: Migration = com.tortelix.bridavik.database.migrations.Migration80To81Kt.getMIGRATION_80_81()
        val MIGRATION_81_82: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_81_82
        val MIGRATION_82_83: Migration = com.tortelix.bridavik.database.migrations.Migration82To83Kt.getMIGRATION_82_83()
        val MIGRATION_83_84: Migration = com.tortelix.bridavik.database.migrations.Migration83To84Kt.getMIGRATION_83_84()
        val MIGRATION_84_85: Migration = com.tortelix.bridavik.database.migrations.Migration84To85Kt.getMIGRATION_84_85()
        val MIGRATION_85_86: Migration = com.tortelix.bridavik.database.migrations.Migration85To86Kt.getMIGRATION_85_86()
        val MIGRATION_86_87: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_86_87
        val MIGRATION_87_88: Migration = com.tortelix.bridavik.database.migrations.Migration87To88Kt.getMIGRATION_87_88()
        val MIGRATION_88_89: Migration = com.tortelix.bridavik.database.migrations.Migration88To89Kt.getMIGRATION_88_89()
        val MIGRATION_89_90: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_89_90
        val MIGRATION_90_91: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_90_91
        val MIGRATION_91_92: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_91_92
        val MIGRATION_92_93: Migration = com.tortelix.bridavik.database.migrations.Migration92To93Kt.getMIGRATION_92_93()
        val MIGRATION_93_94: Migration = com.tortelix.bridavik.database.migrations.Migration93To94Kt.getMIGRATION_93_94()
        val MIGRATION_94_95: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_94_95
        val MIGRATION_95_96: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_95_96
        val MIGRATION_96_97: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_96_97
        val MIGRATION_97_98: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_97_98
        val MIGRATION_98_99: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_98_99
        val MIGRATION_99_100: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_99_100
        val MIGRATION_100_101: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_100_101
        val MIGRATION_101_102: Migration = com.tortelix.bridavik.database.migrations.Migration101To102Kt.getMIGRATION_101_102()
        val MIGRATION_102_103: Migration = com.tortelix.bridavik.database.migrations.Migration102To103Kt.getMIGRATION_102_103()
        val MIGRATION_103_104: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_103_104
        val MIGRATION_104_105: Migration = com.tortelix.bridavik.database.migrations.Migration104To105Kt.getMIGRATION_104_105()
        val MIGRATION_105_106: Migration = com.tortelix.bridavik.database.migrations.Migration105To106Kt.getMIGRATION_105_106()
        val MIGRATION_106_107: Migration = com.tortelix.bridavik.database.migrations.Migration106To107Kt.getMIGRATION_106_107()
        val MIGRATION_107_108: Migration = com.tortelix.bridavik.database.migrations.Migration107To108Kt.getMIGRATION_107_108()
        val MIGRATION_108_109: Migration = com.tortelix.bridavik.database.migrations.Migration108To109Kt.getMIGRATION_108_109()
        val MIGRATION_109_110: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_109_110
        /**
         * This is the last step listed and ends at schema version 111. A new schema version needs
         * its own migration object in the migrations package, plus an entry here if callers read
         * it through this companion.
         */
        val MIGRATION_110_111: Migration = com.tortelix.bridavik.database.migrations.MIGRATION_110_111

        /**
         * Returns the cached instance when one is set. Otherwise it builds one through
         * BridavikDatabaseFactory and caches it. The context only matters on a call that reaches the
         * factory. Once INSTANCE is set, later calls return the stored instance and never touch
         * their context argument.
         */
        fun getDatabase(context: Context): BridavikDatabase {
            // This is the fast path: one volatile read copied into a local, with no lock. On every
            // call after the first, it is the only work done, and the local keeps the null check
            // and the return on the same value.
            val current = INSTANCE
            if (current != null) {
                return current
            }
            // Locks on the companion object, so only one thread at a time can be past this point
            // and reach the factory. Threads that missed the fast path wait here.
            synchronized(this) {
                // This is the second check, inside the lock. A thread that waited while another
                // thread built the database finds INSTANCE set and returns that instance. So if
                // three threads call getDatabase at once on first start, create runs once and all
                // three get the same object.
                val existing = INSTANCE
                if (existing != null) {
                    return existing
                }
                // If create throws, INSTANCE stays null and the lock is released as the exception
                // leaves the block. The next call then tries the factory again with its own
                // context.
                val instance = BridavikDatabaseFactory.create(context)
                // Assigned only after create has returned, so the unlocked read above never picks
                // up a database that is still being built. The assignment is made while holding
                // the lock, so the second check in any waiting thread sees it.
                INSTANCE = instance
                return instance
            }
        }
    }
}
