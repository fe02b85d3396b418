/*
 * Caches one computed recovery result per user as a database row and serves it back as a display
 * model, recomputing it when the row is flagged dirty, dates from another day, or carries a
 * different model version. Reads go through getCachedSnapshot, which decodes the JSON columns and
 * remembers the last decoded snapshot so peekSnapshot can answer without suspending.
 * refreshCurrentSnapshot reads, checks staleness, and on need computes, saves and rereads the row.
 * Snapshot and recommendation writes share one mutex, and each full snapshot save copies the
 * stored recommendation forward so it outlives recomputation.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao
import com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot
import com.tortelix.bridavik.utils.recovery.RecoveryModel
import com.tortelix.bridavik.utils.recovery.RelapseRiskModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.LocalDate

/**
 * When computeResult is given it is used instead of recoveryRepository for refreshes. The default
 * currentUserId yields a blank id, which makes every current-user method return null.
 */
class RecoveryDisplayRepository(
    private val snapshotDao: RecoveryDisplaySnapshotDao,
    private val recoveryRepository: RecoveryRepository? = null,
    private val currentUserId: suspend () -> String = { "" },
    private val currentDate: () -> LocalDate = { LocalDate.now() },
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val computeResult: (suspend () -> RecoveryModel.Result)? = null,
) : RecoveryDisplaySource, RecoveryDisplayDirtyMarker, RecoveryRecommendationStore {
    companion object {
        /**
         * Written into every saved row; needsRefresh treats any row whose version differs as
         * stale, so changing this value forces a recompute on the next refresh.
         */
        const val CURRENT_MODEL_VERSION = 4
    }

    private val gson = Gson()
    private val recommendationCodec = RecoveryRecommendationJsonCodec()
    // Serializes replaceRecommendation and saveSnapshot only; markDirty and deleteByUser write
    // without taking it.
    private val snapshotWriteMutex = Mutex()
    // Holds the last decoded snapshot together with the user id it belongs to; volatile so a
    // peekSnapshot call on another thread sees the latest assignment.
    @Volatile
    private var lastReadSnapshot: Pair<String, RecoveryDisplaySnapshotModel>? = null

    // payloadValid is false only when a snapshot exists whose stored recommendation JSON failed to
    // decode; with no snapshot it is true.
    override suspend fun readRecommendation(userId: String): RecoveryRecommendationStoreState {
        val snapshot = getCachedSnapshot(userId)
        return RecoveryRecommendationStoreState(
            snapshotExists = snapshot != null,
            recommendation = snapshot?.recommendation,
            payloadValid = snapshot?.recommendationPayloadValid != false,
        )
    }

    suspend fun replaceRecommendation(
        userId: String,
        recommendation: RecoveryRecommendation?,
        updatedAt: Long = nowMillis(),
    ): Boolean {
        if (userId.isBlank()) return false
        return snapshotWriteMutex.withLock {
            val recommendationJson = recommendation?.let(recommendationCodec::encode)
            // Succeeds only when the DAO reports exactly one row changed, so with no snapshot row
            // for the user nothing is stored and false is returned. A null recommendation stores
            // null JSON, clearing it.
            snapshotDao.updateRecommendation(userId, recommendationJson, updatedAt) == 1
        }
    }

    override suspend fun writeRecommendation(
        userId: String,
        recommendation: RecoveryRecommendation?,
    ): Boolean = replaceRecommendation(userId, recommendation)

    suspend fun saveSnapshot(
        userId: String,
        result: RecoveryModel.Result,
        calculatedDate: LocalDate,
        modelVersion: Int = CURRENT_MODEL_VERSION,
        updatedAt: Long = nowMillis(),
    ) {
        if (userId.isBlank()) return
        snapshotWriteMutex.withLock {
            // Read inside the lock so a concurrent replaceRecommendation cannot slip in between
            // this read and the upsert and then be overwritten.
            val existingRecommendation = snapshotDao.getByUser(userId)?.recommendationJson
            snapshotDao.upsert(
                RecoveryDisplaySnapshot(
                    userId = userId,
                    overallPercent = result.overallPercent,
                    quitDays = result.quitDays,
                    todayScore = result.todayScore,
                    betterThanPercent = result.betterThanPercent,
                    systemsJson = gson.toJson(result.systems),
                    triggerRiskScore = result.triggerRiskScore,
                    triggerRiskLevel = result.triggerRiskLevel.name,
                    riskItemsJson = gson.toJson(result.riskItems),
                    relapseRiskFactorsJson = gson.toJson(result.relapseRiskFactors),
                    relapseRiskTrendJson = gson.toJson(result.relapseRiskTrend),
                    relapseRiskTriggerLabel = result.relapseRiskTriggerLabel,
                    isRiskInsufficientData = result.isRiskInsufficientData,
                    keyFactsJson = gson.toJson(result.keyFacts),
                    addictionProfileJson = gson.toJson(result.addictionProfile),
                    todaySuggestion = result.todaySuggestion,
                    recommendationJson = existingRecommendation,
                    calculatedDate = calculatedDate.toString(),
                    modelVersion = modelVersion,
                    sourceDirty = false,
                    updatedAt = updatedAt,
                ),
            )
        }
    }

    suspend fun getCachedSnapshot(userId: String): RecoveryDisplaySnapshotModel? {
        if (userId.isBlank()) return null
        val model = snapshotDao.getByUser(userId)?.toModel()
        // A missing row or a row that fails to decode clears the in-memory entry, even when that
        // entry belonged to a different user.
        lastReadSnapshot = model?.let { userId to it }
        return model
    }

    suspend fun deleteByUser(userId: String) {
        if (userId.isBlank()) return
        snapshotDao.deleteByUser(userId)
        // Only drops the in-memory entry when it belongs to the deleted user.
        if (lastReadSnapshot?.first == userId) {
            lastReadSnapshot = null
        }
    }

    // reason is not used; the row is only flagged so the next refreshCurrentSnapshot recomputes
    // it.
    override suspend fun markDirty(userId: String, reason: String) {
        if (userId.isBlank()) return
        snapshotDao.markDirty(userId, nowMillis())
    }

    override suspend fun getCurrentCachedSnapshot(): RecoveryDisplaySnapshotModel? {
        return getCachedSnapshot(currentUserId())
    }

    // Touches no storage: returns what the latest getCachedSnapshot decoded, and only if that read
    // was for this same user.
    override fun peekSnapshot(userId: String): RecoveryDisplaySnapshotModel? {
        if (userId.isBlank()) return null
        return lastReadSnapshot
            ?.takeIf { (owner, _) -> owner == userId }
            ?.second
    }

    override suspend fun refreshCurrentSnapshot(): RecoveryDisplaySnapshotModel? {
        val userId = currentUserId()
        if (userId.isBlank()) return null

        val cached = getCachedSnapshot(userId)
        // For example, a non-dirty version 4 row calculated yesterday fails the date check in
        // needsRefresh and goes to recomputation.
        if (cached != null && !needsRefresh(cached)) return cached

        return refreshSnapshotOrKeepCached(userId, cached)
    }

    private fun needsRefresh(snapshot: RecoveryDisplaySnapshotModel): Boolean {
        return snapshot.sourceDirty ||
            snapshot.calculatedDate != currentDate() ||
            snapshot.modelVersion != CURRENT_MODEL_VERSION
    }

    private suspend fun refreshSnapshotOrKeepCached(
        userId: String,
        cached: RecoveryDisplaySnapshotModel?,
    ): RecoveryDisplaySnapshotModel? {
        // Any exception from computation, including the requireNotNull failure when neither source
        // is configured, is swallowed and the stale cached snapshot, possibly null, is returned
        // instead.
        val result = runCatching {
            computeFreshResult()
        }.getOrNull() ?: return cached

        saveSnapshot(
            userId = userId,
            result = result,
            calculatedDate = currentDate(),
            modelVersion = CURRENT_MODEL_VERSION,
            updatedAt = nowMillis(),
        )
        // Rereads rather than wrapping result directly so the returned model carries the preserved
        // recommendation and the in-memory entry is updated.
        return getCachedSnapshot(userId)
    }

    private suspend fun computeFreshResult(): RecoveryModel.Result {
        // An injected computeResult takes precedence over loading inputs from the repository.
        computeResult?.let { return it() }
        val repository = requireNotNull(recoveryRepository) {
            "RecoveryRepository is required to refresh Recovery Display"
        }
        return RecoveryModel.compute(repository.loadInputs())
    }

    // Any failure while decoding, such as malformed JSON, an unknown risk level name or an
    // unparsable date, makes the whole row decode to null, so callers treat a corrupt row like a
    // missing one. A null JSON column becomes an empty list through the elvis fallbacks.
    private fun RecoveryDisplaySnapshot.toModel(): RecoveryDisplaySnapshotModel? {
        return runCatching {
            val systems: List<RecoveryModel.System> =
                gson.fromJson(systemsJson, object : TypeToken<List<RecoveryModel.System>>() {}.type) ?: emptyList()
            // valueOf throws for a stored name absent from RiskLevel, which the runCatching turns
            // into a null model.
            val triggerLevel = RecoveryModel.RiskLevel.valueOf(triggerRiskLevel)
            val riskItems: List<RecoveryModel.RiskItem> =
                gson.fromJson(riskItemsJson, object : TypeToken<List<RecoveryModel.RiskItem>>() {}.type) ?: emptyList()
            val relapseFactors: List<RelapseRiskModel.Factor> =
                gson.fromJson(relapseRiskFactorsJson, object : TypeToken<List<RelapseRiskModel.Factor>>() {}.type) ?: emptyList()
            val relapseTrend: List<RelapseRiskModel.TrendPoint> =
                gson.fromJson(relapseRiskTrendJson, object : TypeToken<List<RelapseRiskModel.TrendPoint>>() {}.type) ?: emptyList()
            val keyFacts: List<RecoveryModel.KeyFact> =
                gson.fromJson(keyFactsJson, object : TypeToken<List<RecoveryModel.KeyFact>>() {}.type) ?: emptyList()
            val addictionProfile: List<RecoveryModel.AddictionPatternItem> =
                gson.fromJson(addictionProfileJson, object : TypeToken<List<RecoveryModel.AddictionPatternItem>>() {}.type)
                    ?: emptyList()
            val result = RecoveryModel.Result(
                overallPercent = overallPercent,
                quitDays = quitDays,
                todayScore = todayScore,
                betterThanPercent = betterThanPercent,
                systems = systems,
                triggerRiskScore = triggerRiskScore,
                triggerRiskLevel = triggerLevel,
                riskItems = riskItems,
                relapseRiskFactors = relapseFactors,
                relapseRiskTrend = relapseTrend,
                relapseRiskTriggerLabel = relapseRiskTriggerLabel,
                todaySuggestion = todaySuggestion,
                isRiskInsufficientData = isRiskInsufficientData,
                keyFacts = keyFacts,
                addictionProfile = addictionProfile,
            )
            val decodedRecommendation = recommendationCodec.decode(recommendationJson)
            RecoveryDisplaySnapshotModel(
                result = result,
                calculatedDate = LocalDate.parse(calculatedDate),
                modelVersion = modelVersion,
                sourceDirty = sourceDirty,
                updatedAt = updatedAt,
                recommendation = decodedRecommendation,
                recommendationPayloadValid = recommendationJson == null || decodedRecommendation != null,
            )
        }.getOrNull()
    }
}
