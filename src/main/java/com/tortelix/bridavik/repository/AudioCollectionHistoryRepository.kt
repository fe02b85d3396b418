/*
 * Stores per-user, per-collection play positions through the DAO, keyed by user ID, collection ID
 * and a history type name. Positions are saved 0-based and handed back 1-based: updatePlayNumber
 * writes playNumber - 1 and getPlayNumber adds 1 on read. The NEXT_PLAY_NUMBER type holds the
 * position to resume at, and MAX_PLAY_NUMBER holds the furthest position reached, which only ever
 * increases. Every suspend method catches SQLiteException and logs it, so callers get null, an
 * empty list, a default value or a silent no-op instead of an exception.
 */
package com.tortelix.bridavik.repository

import android.database.sqlite.SQLiteException
import android.util.Log
import com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao
import com.tortelix.bridavik.database.entities.AudioCollectionHistory
import com.tortelix.bridavik.database.entities.AudioHistoryType
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioCollectionHistoryRepository @Inject constructor(
    private val audioCollectionHistoryDao: AudioCollectionHistoryDao
) {
    /**
     * 更新音频专辑的下一个满合格的播放序号
     * @param userId 用户ID
     * @param collectionId 专辑ID
     * @param playNumber 新的下一个满足播放序号
     * @param type 历史新纪录类型(默认为下一个满足播放序号)
     */
    suspend fun updatePlayNumber(userId: String, collectionId: String,playNumber: Int,
                                 type: AudioHistoryType = AudioHistoryType.NEXT_PLAY_NUMBER) {
        try {
            // Example: playNumber 5 is saved as index 4, and getPlayNumber later turns it back
            // into 5.
            val playIndex = playNumber - 1 // 数据库(下标)：实际播放序号= 0 ：1

            // 检查是否存在记录
            val exists = audioCollectionHistoryDao.exists(userId, collectionId, type.name) > 0

            // An existing row keeps its createdAt, and only the progress and updatedAt change; a
            // missing row gets both timestamps set to now.
            if (exists) {
                // 更新现有记录
                audioCollectionHistoryDao.updateProgress(
                    userId, collectionId, type.name, playIndex, System.currentTimeMillis()
                )
            } else {
                // 创建新记录
                val newHistory = AudioCollectionHistory(
                    userId = userId,
                    activityCollectionId = collectionId,
                    type = type.name,
                    collectionProgress = playIndex,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis()
                )
                audioCollectionHistoryDao.upsert(newHistory)
            }
        } catch (e: SQLiteException) {
            // The failure is only logged, so the caller cannot tell whether the write succeeded.
            Log.e(TAG, "更新播放进度失败", e)
        }
    }

    /**
     * 获取用户在特定音频专辑的下一个满足播放序号
     * @param userId 用户ID
     * @param collectionId 专辑ID
     * @param type 历史记录类型(默认为下一个满足播放序号)
     */
    suspend fun getCollectionProgress(
        userId: String, collectionId: String,
        type: AudioHistoryType = AudioHistoryType.NEXT_PLAY_NUMBER
    ): Int? {
        // The result is the raw 0-based index, not a play number; use getPlayNumber to get the
        // 1-based value.
        return try {
            audioCollectionHistoryDao.getProgress(userId, collectionId, type.name)
        } catch (e: SQLiteException) {
            Log.e(TAG, "获取播放进度失败", e)
            null
        }
    }

    /**
     * 获取用户在特定音频专辑的下一个满合格播放序号(默认为1)
     * @param userId 用户ID
     * @param collectionId 专辑ID
     * @param defaultValue 默认值
     */
    suspend fun getPlayNumber(
        userId: String, collectionId: String,
        defaultValue: Int = 1
    ): Int {
        val progress = getCollectionProgress(userId, collectionId)
        // A missing row and a swallowed database error look the same here: both give defaultValue,
        // which is 1 unless the caller passes another value.
        return if (progress != null) progress + 1 else defaultValue
    }

    /**
     * 获取完整历史信息
     */
    suspend fun getHistory(
        userId: String,
        collectionId: String,
        type: AudioHistoryType = AudioHistoryType.NEXT_PLAY_NUMBER
    ): AudioCollectionHistory? {
        return try {
            audioCollectionHistoryDao.getByUserAndCollectionAndType(userId, collectionId, type.name)
        } catch (e: SQLiteException) {
            Log.e(TAG, "获取历史记录失败", e)
            null
        }
    }

    /**
     * 获取用户的所有播放记录
     */
    suspend fun getUserHistory(userId: String): List<AudioCollectionHistory> {
        return try {
            audioCollectionHistoryDao.getByUserId(userId)
        } catch (e: SQLiteException) {
            Log.e(TAG, "获取用户历史记录失败", e)
            emptyList()
        }
    }

    /**
     * 获取用户的所有播放记录(Flow版)
     */
    fun getUserHistoryFlow(userId: String): Flow<List<AudioCollectionHistory>> {
        // Unlike the other reads, this one has no SQLiteException handling, so query errors are
        // not caught here.
        return audioCollectionHistoryDao.getByUserIdFlow(userId)
    }

    /**
     * 获取用户指定专辑的历史记录列表
     */
    suspend fun getAllHistoriesByCollection(
        userId: String,
        collectionId: String
    ): List<AudioCollectionHistory> {
        return try {
            audioCollectionHistoryDao.getByUserAndCollection(userId, collectionId)
        } catch (e: SQLiteException) {
            Log.e(TAG, "获取历史记录列表失败", e)
            emptyList()
        }
    }

    /**
     * 删除特定播放记录
     */
    suspend fun deleteHistory(userId: String, collectionId: String) {
        try {
            audioCollectionHistoryDao.deleteByUserAndCollection(userId, collectionId)
        } catch (e: SQLiteException) {
            Log.e(TAG, "删除播放记录失败", e)
        }
    }

    /**
     * 删除用户所有播放记录
     */
    suspend fun deleteAllUserHistory(userId: String) {
        try {
            audioCollectionHistoryDao.deleteByUserId(userId)
        } catch (e: SQLiteException) {
            Log.e(TAG, "删除用户所有播放记录失败", e)
        }
    }
    /**
     * 更新音频专辑的最大播放序号
     */
    suspend fun updateMaxPlayNumber(userId: String, collectionId: String,playNumber: Int) {
        try {
            // This string must equal AudioHistoryType.MAX_PLAY_NUMBER.name, because
            // updatePlayNumber below stores the row under that enum's name.
            val record = audioCollectionHistoryDao.getProgress(userId, collectionId, "MAX_PLAY_NUMBER")
            // The stored index is turned back into a play number, or 0 when there is no row, so
            // any positive playNumber gets recorded the first time.
            val recordPlayNumber = if (record != null) record + 1 else 0

            // Only a strictly larger number is written. Example: stored index 4 gives 5, so
            // playNumber 5 is skipped and 6 is saved as index 5.
            if (playNumber <= recordPlayNumber)
                return
            else
                updatePlayNumber(userId, collectionId, playNumber, AudioHistoryType.MAX_PLAY_NUMBER)

        } catch (e: SQLiteException) {
            Log.e(TAG, "更新最大播放序号失败", e)
        }
    }

    companion object {
        /**
         * Log tag shared by every error log in this repository.
         */
        private const val TAG = "AudioCollectionHistoryRepo"
    }
}
