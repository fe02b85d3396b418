package com.tortelix.bridavik.domain.im2.repository;

/**
 * IM2 活动会话追踪接口。
 */
public interface Im2ActiveConversationTracker {

    /**
     * 设置当前正在阅读的活动会话 ID。
     *
     * @param conversationId 活动会话 ID
     */
    void setActiveConversation(String conversationId);
}
