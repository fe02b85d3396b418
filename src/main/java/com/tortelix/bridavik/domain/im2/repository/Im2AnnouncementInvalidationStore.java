package com.tortelix.bridavik.domain.im2.repository;

/**
 * IM2 公告失效存储接口。
 */
public interface Im2AnnouncementInvalidationStore {

    /**
     * 标记指定会话的公告为脏状态。
     *
     * @param conversationId 相关会话 ID
     */
    void markDirty(String conversationId);

    /**
     * 消费（读取并清除）指定会话的脏标记。
     *
     * @param conversationId 相关会话 ID
     * @return 若该会话存在脏标记返回 {@code true}，否则 {@code false}
     */
    boolean consumeDirty(String conversationId);
}
