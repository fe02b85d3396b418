/*
 * Defines the two conversation category keys, chat and feedback, as string constants on a class
 * with one shared instance.
 */
package com.tortelix.bridavik.domain.im2.model;

/**
 * IM2 会话分类常量。
 */
public final class Im2ConversationCategory {

    public static final int $stable = 0;

    /** 普通聊天分类 */
    public static final String CHAT = "chat";

    /** 意见反馈分类 */
    public static final String FEEDBACK = "feedback";

    public static final Im2ConversationCategory INSTANCE = new Im2ConversationCategory();

    private Im2ConversationCategory() {}
}
