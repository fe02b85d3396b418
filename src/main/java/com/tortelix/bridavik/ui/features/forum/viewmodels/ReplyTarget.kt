package com.tortelix.bridavik.ui.features.forum.viewmodels

/**
 * 回复目标：被回复的回复 ID 与其用户名。
 */
data class ReplyTarget(val replyId: Long, val username: String)
