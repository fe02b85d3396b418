/*
 * Reads and writes one behavior state row per user and local date in behavior_daily_states. get
 * looks a row up by both keys. insert and update go through entity adapters. upsert runs the
 * default body from BehaviorDailyStateDao inside one transaction, so its steps on the row are
 * applied together. deleteByUser removes every date for a user.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.tortelix.bridavik.database.entities.BehaviorDailyState
import kotlin.reflect.KClass

/**
 * BehaviorDailyStateDao over behavior_daily_states, one row per user and local date.
 */
class BehaviorDailyStateDao_Impl(
    private val __db: RoomDatabase,
) : BehaviorDailyStateDao {
    private val __insertAdapterOfBehaviorDailyState = BehaviorDailyStateInsertAdapter()

    private val __updateAdapterOfBehaviorDailyState = BehaviorDailyStateUpdateAdapter()

    /**
     * localDate is compared as text, so callers must pass it in the same form that was stored.
     */
    override suspend fun get(userId: String, localDate: String): BehaviorDailyState? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM behavior_daily_states WHERE userId = ? AND localDate = ?", userId, localDate) { s ->
            BehaviorDailyState(
                userId = s.text("userId"),
                localDate = s.text("localDate"),
                timezone = s.text("timezone"),
                activityCatalogVersion = s.int("activityCatalogVersion"),
                activityMode = s.text("activityMode"),
                selectedActivityIdsJson = s.text("selectedActivityIdsJson"),
                firstCompletedAt = s.long("firstCompletedAt"),
                lastSubmittedAt = s.long("lastSubmittedAt"),
                lastServerReceivedAt = s.long("lastServerReceivedAt"),
                updatedAt = s.long("updatedAt"),
            )
        }
    }

    override suspend fun insert(state: BehaviorDailyState) = performSuspending(__db, false, true) {
        __insertAdapterOfBehaviorDailyState.insert(it, state)
    }

    /**
     * Returns the number of rows the update adapter changed, so 0 means no row matched.
     */
    override suspend fun update(state: BehaviorDailyState): Int = performSuspending(__db, false, true) {
        __updateAdapterOfBehaviorDailyState.handle(it, state)
    }

    /**
     * Wrapping the default body in a transaction stops another writer from slipping in between its
     * steps.
     */
    override suspend fun upsert(state: BehaviorDailyState) = performInTransactionSuspending(__db) {
        super.upsert(state)
    }

    override suspend fun deleteByUser(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM behavior_daily_states WHERE userId = ?", userId)
        Unit
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
