package com.tortelix.bridavik.ui.features.im2.viewmodels

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember
import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget

/**
 * The @-mention picker: hidden until opened, then the group members page by page, with the AI
 * bot from the first page and the fixed @全体成员 entry.
 */
data class Im2MentionPickerState(
    val visible: Boolean = false,
    val isLoading: Boolean = false,
    val members: List<Im2GroupMember> = emptyList(),
    val hasMore: Boolean = false,
    val aiBot: Im2MentionTarget? = null,
) {
    val isVisible: Boolean get() = visible

    /** Mentions carry "0" for @全体成员, the id the message mapper reads as "mention all". */
    val mentionAllTarget: Im2MentionTarget get() = Im2MentionTarget(userId = "0", nickname = "全体成员")
}
