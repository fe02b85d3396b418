/*
 * Pairs a DAO object and a value with an index so that one class can carry thirty different calls,
 * each run when invoke receives its argument. Both fields are typed Object, so the constructor
 * accepts any pairing. invoke casts the fields back according to caseIndex, so a mismatch between
 * index and types only shows up then, as a ClassCastException. Indexes 0 through 28 each name one
 * call, and every other value, 29 included, reaches writeSnapshot. In every case the cast argument
 * is passed last.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity;
import com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity;
import com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity;
import com.tortelix.bridavik.database.entities.LongTermReviewCanonicalEntity;
import com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity;
import com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity;
import com.tortelix.bridavik.database.entities.MakeupEditQuota;
import com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity;
import com.tortelix.bridavik.database.entities.NextDecisionPeriodOutboxEntity;
import com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity;
import com.tortelix.bridavik.database.entities.ProactiveCommandOutboxEntity;
import com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity;
import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity;
import com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot;
import com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot;
import com.tortelix.bridavik.database.entities.SyncDeviceState;
import com.tortelix.bridavik.database.entities.SyncOperationStateEntity;
import com.tortelix.bridavik.database.entities.SyncPrefEntry;
import com.tortelix.bridavik.database.entities.SyncUploadEntry;
import com.tortelix.bridavik.database.entities.SyncUserState;
import com.tortelix.bridavik.incident.IncidentEvidenceDao_Impl;
import com.tortelix.bridavik.incident.QueuedIncidentEvidence;
import com.tortelix.bridavik.repository.behavior.CurrentContextClearRow;
import com.tortelix.bridavik.repository.behavior.CurrentContextDao_Impl;
import com.tortelix.bridavik.repository.behavior.CurrentContextDeletedAccount;
import com.tortelix.bridavik.repository.behavior.CurrentContextEndedSession;
import com.tortelix.bridavik.repository.behavior.CurrentContextEpochRow;
import com.tortelix.bridavik.repository.behavior.CurrentContextPendingSet;
import com.tortelix.bridavik.repository.behavior.CurrentContextRow;
import com.tortelix.bridavik.repository.behavior.NextDecisionPendingBasisDenial;

import java.util.List;

public final class MultiEntityDaoTask implements fe.c_2 {
    public final int caseIndex;
    /**
     * Usually the DAO instance whose helper is called, but for index 20 it holds a Long instead.
     */
    public final Object dao;
    /**
     * The value handed to the helper; for index 2 it is a List, and for index 20 it is a String.
     */
    public final Object entity;

    public MultiEntityDaoTask(int caseIndex, Object dao, Object entity) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object transactionContinuation) {
        // The cases are grouped by the DAO they reach: 0 to 2 long-term change projection, 3 goal
        // outbox, 4 to 6 long-term review, 7 makeup edit quota, 8 and 9 next decision period, 10
        // to 13 proactive protection, 14 and 15 recovery snapshots, 16 to 21 sync state, 22
        // incident evidence, and 23 through the default current context.
        switch (caseIndex) {
            case 0:
                return LongTermChangeProjectionDao_Impl.upsertCurrentStatement((LongTermChangeProjectionDao_Impl) dao, (LongTermChangeCurrentProjectionEntity) entity, (a9.a_2) transactionContinuation);
            case 1:
                return LongTermChangeProjectionDao_Impl.upsertStateStatement((LongTermChangeProjectionDao_Impl) dao, (LongTermChangeProjectionStateEntity) entity, (a9.a_2) transactionContinuation);
            case 2:
                // The raw List cast checks only that entity is a List; its elements are not
                // checked here.
                return LongTermChangeProjectionDao_Impl.upsertCheckpointsStatement((LongTermChangeProjectionDao_Impl) dao, (List) entity, (a9.a_2) transactionContinuation);
            case 3:
                return LongTermGoalOutboxDao_Impl.insertStatement((LongTermGoalOutboxDao_Impl) dao, (LongTermGoalOutboxEntity) entity, (a9.a_2) transactionContinuation);
            case 4:
                // By their names, review indexes 4 to 6 insert the outbox entity but upsert the
                // draft and canonical entities.
                return LongTermReviewDao_Impl.runInsertOutbox((LongTermReviewDao_Impl) dao, (LongTermReviewOutboxEntity) entity, (a9.a_2) transactionContinuation);
            case 5:
                return LongTermReviewDao_Impl.runUpsertDraft((LongTermReviewDao_Impl) dao, (LongTermReviewDraftEntity) entity, (a9.a_2) transactionContinuation);
            case 6:
                return LongTermReviewDao_Impl.runUpsertCanonical((LongTermReviewDao_Impl) dao, (LongTermReviewCanonicalEntity) entity, (a9.a_2) transactionContinuation);
            case 7:
                return MakeupEditQuotaDao_Impl.insertQuota((MakeupEditQuotaDao_Impl) dao, (MakeupEditQuota) entity, (a9.a_2) transactionContinuation);
            case 8:
                return NextDecisionPeriodDao_Impl.upsertCache((NextDecisionPeriodDao_Impl) dao, (NextDecisionPeriodCacheEntity) entity, (a9.a_2) transactionContinuation);
            case 9:
                // Index 8 calls the cache upsert while 9 calls the outbox insert, both on the same
                // NextDecisionPeriodDao_Impl.
                return NextDecisionPeriodDao_Impl.insertOutbox((NextDecisionPeriodDao_Impl) dao, (NextDecisionPeriodOutboxEntity) entity, (a9.a_2) transactionContinuation);
            case 10:
                // Proactive protection mixes insert helpers (10 action outcome, 12 command outbox)
                // with upsert helpers (11 projection state, 13 schedule intent).
                return ProactiveProtectionDao_Impl.runInsertActionOutcome((ProactiveProtectionDao_Impl) dao, (ProactiveActionOutcomeEntity) entity, (a9.a_2) transactionContinuation);
            case 11:
                return ProactiveProtectionDao_Impl.runUpsertState((ProactiveProtectionDao_Impl) dao, (ProactiveProjectionStateEntity) entity, (a9.a_2) transactionContinuation);
            case 12:
                return ProactiveProtectionDao_Impl.runInsertCommandOutbox((ProactiveProtectionDao_Impl) dao, (ProactiveCommandOutboxEntity) entity, (a9.a_2) transactionContinuation);
            case 13:
                return ProactiveProtectionDao_Impl.runUpsertScheduleIntent((ProactiveProtectionDao_Impl) dao, (ProactiveScheduleIntentEntity) entity, (a9.a_2) transactionContinuation);
            case 14:
                // Indexes 14 and 15 call same-named upsertOnConnection helpers on different DAO
                // classes, so the entity type must match the index chosen.
                return RecoveryDisplaySnapshotDao_Impl.upsertOnConnection((RecoveryDisplaySnapshotDao_Impl) dao, (RecoveryDisplaySnapshot) entity, (a9.a_2) transactionContinuation);
            case 15:
                return RecoveryProgressSnapshotDao_Impl.upsertOnConnection((RecoveryProgressSnapshotDao_Impl) dao, (RecoveryProgressSnapshot) entity, (a9.a_2) transactionContinuation);
            case 16:
                // Among the sync indexes 16 to 21, device state uses an insert helper; operation
                // state, pref entries, upload queue entries and user state use upsert helpers; and
                // 20 calls an update helper with scalar values.
                return SyncDeviceStateDao_Impl.insertOnConnection((SyncDeviceStateDao_Impl) dao, (SyncDeviceState) entity, (a9.a_2) transactionContinuation);
            case 17:
                return SyncOperationStateDao_Impl.upsertOnConnection((SyncOperationStateDao_Impl) dao, (SyncOperationStateEntity) entity, (a9.a_2) transactionContinuation);
            case 18:
                return SyncPrefEntryDao_Impl.upsertByKeyOnConnection((SyncPrefEntryDao_Impl) dao, (SyncPrefEntry) entity, (a9.a_2) transactionContinuation);
            case 19:
                return SyncUploadQueueDao_Impl.upsertQueueEntry((SyncUploadQueueDao_Impl) dao, (SyncUploadEntry) entity, (a9.a_2) transactionContinuation);
            case 20:
                // Here dao holds a Long and entity a String.
                return SyncUserStateDao_Impl.updateOnConnection((String) entity, (Long) dao, (a9.a_2) transactionContinuation);
            case 21:
                return SyncUserStateDao_Impl.upsertOnConnection((SyncUserStateDao_Impl) dao, (SyncUserState) entity, (a9.a_2) transactionContinuation);
            case 22:
                // Index 22 is the only one that reaches the incident package's DAO.
                return IncidentEvidenceDao_Impl.insertOnConnection((IncidentEvidenceDao_Impl) dao, (QueuedIncidentEvidence) entity, (a9.a_2) transactionContinuation);
            case 23:
                // Indexes 23 to 28 and the default all go to CurrentContextDao_Impl, each with its
                // own row type.
                return CurrentContextDao_Impl.writePendingClear((CurrentContextDao_Impl) dao, (CurrentContextClearRow) entity, (a9.a_2) transactionContinuation);
            case 24:
                return CurrentContextDao_Impl.writeDenial((CurrentContextDao_Impl) dao, (NextDecisionPendingBasisDenial) entity, (a9.a_2) transactionContinuation);
            case 25:
                return CurrentContextDao_Impl.writePendingSet((CurrentContextDao_Impl) dao, (CurrentContextPendingSet) entity, (a9.a_2) transactionContinuation);
            case 26:
                return CurrentContextDao_Impl.writeEndedSession((CurrentContextDao_Impl) dao, (CurrentContextEndedSession) entity, (a9.a_2) transactionContinuation);
            case 27:
                return CurrentContextDao_Impl.writeEpoch((CurrentContextDao_Impl) dao, (CurrentContextEpochRow) entity, (a9.a_2) transactionContinuation);
            case 28:
                return CurrentContextDao_Impl.writeDeletedAccount((CurrentContextDao_Impl) dao, (CurrentContextDeletedAccount) entity, (a9.a_2) transactionContinuation);
            default:
                // Reached by 29 and by any other index not listed, including negative ones, so an
                // out-of-range index casts entity to CurrentContextRow and fails there if it holds
                // another type.
                return CurrentContextDao_Impl.writeSnapshot((CurrentContextDao_Impl) dao, (CurrentContextRow) entity, (a9.a_2) transactionContinuation);
        }
    }
}
