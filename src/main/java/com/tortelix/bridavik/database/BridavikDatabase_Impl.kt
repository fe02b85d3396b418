package com.tortelix.bridavik.database

import com.tortelix.bridavik.database.dao.AbstinenceAuthorityProjectionDao_Impl
import com.tortelix.bridavik.database.dao.AbstinenceLegacyBaselineOutboxDao_Impl
import com.tortelix.bridavik.database.dao.AchievementDao_Impl
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao_Impl
import com.tortelix.bridavik.database.dao.AppInfoDao_Impl
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao_Impl
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao_Impl
import com.tortelix.bridavik.database.dao.AuthUserDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorCompletionFactDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorDailyStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorEpisodeActionDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorEpisodeRecommendationCacheDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorFactProjectionStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorReconciliationStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseDraftDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseQuestionnaireCompletionDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao_Impl
import com.tortelix.bridavik.database.dao.BehaviorSosEventDao_Impl
import com.tortelix.bridavik.database.dao.ChallengeDao_Impl
import com.tortelix.bridavik.database.dao.DiaryDao_Impl
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao_Impl
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao_Impl
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao_Impl
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao_Impl
import com.tortelix.bridavik.database.dao.DopamineReflectionDao_Impl
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao_Impl
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao_Impl
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao_Impl
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao_Impl
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao_Impl
import com.tortelix.bridavik.database.dao.LongTermReviewDao_Impl
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao_Impl
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao_Impl
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao_Impl
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao_Impl
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao_Impl
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao_Impl
import com.tortelix.bridavik.database.dao.SyncOperationStateDao_Impl
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao_Impl
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao_Impl
import com.tortelix.bridavik.database.dao.SyncUserStateDao_Impl
import com.tortelix.bridavik.database.dao.UserDataDao_Impl
import com.tortelix.bridavik.database.dao.YearReasonDao_Impl

@Suppress("UNCHECKED_CAST")
class BridavikDatabase_Impl : BridavikDatabase() {
    // Each DAO is created lazily on first access.
    private val _userDataDao = lazy { UserDataDao_Impl(this) }
    private val _syncUploadQueueDao = lazy { SyncUploadQueueDao_Impl(this) }
    private val _achievementDao = lazy { AchievementDao_Impl(this) }
    private val _syncDeviceStateDao = lazy { SyncDeviceStateDao_Impl(this) }
    private val _syncUserStateDao = lazy { SyncUserStateDao_Impl(this) }
    private val _syncOperationStateDao = lazy { SyncOperationStateDao_Impl(this) }
    private val _syncPrefEntryDao = lazy { SyncPrefEntryDao_Impl(this) }
    private val _recoveryProgressSnapshotDao = lazy { RecoveryProgressSnapshotDao_Impl(this) }
    private val _recoveryDisplaySnapshotDao = lazy { RecoveryDisplaySnapshotDao_Impl(this) }
    private val _behaviorOutboxDao = lazy { BehaviorOutboxDao_Impl(this) }
    private val _behaviorRelapseDraftDao = lazy { BehaviorRelapseDraftDao_Impl(this) }
    private val _challengeDao = lazy { ChallengeDao_Impl(this) }
    private val _behaviorRelapseQuestionnaireCompletionDao =
        lazy { BehaviorRelapseQuestionnaireCompletionDao_Impl(this) }
    private val _behaviorRelapseStateDao = lazy { BehaviorRelapseStateDao_Impl(this) }
    private val _appInfoDao = lazy { AppInfoDao_Impl(this) }
    private val _behaviorReconciliationStateDao =
        lazy { BehaviorReconciliationStateDao_Impl(this) }
    private val _behaviorDailyStateDao = lazy { BehaviorDailyStateDao_Impl(this) }
    private val _abstinenceLegacyBaselineOutboxDao =
        lazy { AbstinenceLegacyBaselineOutboxDao_Impl(this) }
    private val _abstinenceAuthorityProjectionDao =
        lazy { AbstinenceAuthorityProjectionDao_Impl(this) }
    private val _behaviorFactProjectionStateDao =
        lazy { BehaviorFactProjectionStateDao_Impl(this) }
    private val _behaviorEpisodeActionDao = lazy { BehaviorEpisodeActionDao_Impl(this) }
    private val _behaviorCompletionFactDao = lazy { BehaviorCompletionFactDao_Impl(this) }
    private val _activityDailyClickDao = lazy { ActivityDailyClickDao_Impl(this) }
    private val _nextDecisionPeriodDao = lazy { NextDecisionPeriodDao_Impl(this) }
    private val _proactiveProtectionDao = lazy { ProactiveProtectionDao_Impl(this) }
    private val _longTermReviewDao = lazy { LongTermReviewDao_Impl(this) }
    private val _yearReasonDao = lazy { YearReasonDao_Impl(this) }
    private val _longTermGoalOutboxDao = lazy { LongTermGoalOutboxDao_Impl(this) }
    private val _longTermChangeProjectionDao =
        lazy { LongTermChangeProjectionDao_Impl(this) }
    private val _behaviorSosEventDao = lazy { BehaviorSosEventDao_Impl(this) }
    private val _diaryDao = lazy { DiaryDao_Impl(this) }
    private val _authUserDao = lazy { AuthUserDao_Impl(this) }
    private val _audioCollectionHistoryDao =
        lazy { AudioCollectionHistoryDao_Impl(this) }
    private val _dopamineActivityConfigDao =
        lazy { DopamineActivityConfigDao_Impl(this) }
    private val _dopamineReflectionDao = lazy { DopamineReflectionDao_Impl(this) }
    private val _dopamineCheckinDayDao = lazy { DopamineCheckinDayDao_Impl(this) }
    private val _makeupEditQuotaDao = lazy { MakeupEditQuotaDao_Impl(this) }
    private val _healthValueHistoryDao = lazy { HealthValueHistoryDao_Impl(this) }
    private val _earlyRiseCheckinDao = lazy { EarlyRiseCheckinDao_Impl(this) }
    private val _dopamineStatsSnapshotDao =
        lazy { DopamineStatsSnapshotDao_Impl(this) }
    private val _dopaminePornYearStatsDao =
        lazy { DopaminePornYearStatsDao_Impl(this) }
    private val _dnsBlockedDomainDao = lazy { DnsBlockedDomainDao_Impl(this) }
    private val _appNetworkBlockRuleDao = lazy { AppNetworkBlockRuleDao_Impl(this) }
    private val _behaviorEpisodeRecommendationCacheDao =
        lazy { BehaviorEpisodeRecommendationCacheDao_Impl(this) }
}
