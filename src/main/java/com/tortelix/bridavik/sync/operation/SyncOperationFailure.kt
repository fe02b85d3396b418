package com.tortelix.bridavik.sync.operation

/** 已分类的操作失败；message 是可直接展示给用户的本地状态文本。 */
data class SyncOperationFailure(
    val operation: SyncOperation,
    val code: String,
    val disposition: SyncFailureDisposition,
    val message: String,
    val httpStatus: Int? = null
) {
    /** 这些状态下不应以相同输入自动重试。 */
    val blocksUnchangedAutomaticInput: Boolean
        get() = disposition == SyncFailureDisposition.CONFLICT ||
            disposition == SyncFailureDisposition.NEEDS_USER_ACTION ||
            disposition == SyncFailureDisposition.PROTOCOL_ERROR
}
