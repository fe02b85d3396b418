package com.tortelix.bridavik.data.im2.store

/**
 * IM2 游标存储。
 */
interface Im2CursorStore {
    /**
     * The saved cursor, or null when none is saved.
     */
    suspend fun getCursor(): String?

    suspend fun saveCursor(cursor: String)

    suspend fun clearCursor()
}
