package com.tortelix.bridavik.ui.features.im2.screens

import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember

/**
 * 群聊信息页面的 UI 状态数据类。
 *
 * @property isLoading 数据加载中
 * @property hasError 数据是否加载失败
 * @property groupDetail 群组详情
 * @property previewMembers 成员预览列表
 * @property latestAnnouncement 最新公告
 * @property isLeaving 正在退群
 */
internal data class GroupInfoUiState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val groupDetail: Im2GroupDetail?,
    val previewMembers: List<Im2GroupMember>,
    val latestAnnouncement: Im2Announcement?,
    val isLeaving: Boolean
)
