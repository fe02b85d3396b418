/*
 * Reports a natural-activity write as three lists of DopamineReflection events: newly inserted,
 * deleted, and revived ones.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineReflection

data class NaturalActivityWriteResult(
    /** 本次新插入的事件 */
    val inserted: List<DopamineReflection>,
    /** 本次删除的事件 */
    val removed: List<DopamineReflection>,
    /** 本次复活的事件 */
    val revived: List<DopamineReflection>
)
