/*
 * Summary of one restore point: its id, creation time and row count.
 */
package com.tortelix.bridavik.sync.restore

data class LocalRestorePointInfo(val id: String, val createdAt: Long, val rowCount: Int)
