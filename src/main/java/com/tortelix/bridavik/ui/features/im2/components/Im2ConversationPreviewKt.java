package com.tortelix.bridavik.ui.features.im2.components;

import kotlin.text.StringsKt;

public final class Im2ConversationPreviewKt {
    public static final String buildConversationPreview(boolean canViewGroupContent, String conversationName,
                                                        String fallbackMessage) {
        // Without content access the fixed join prompt is returned and no summary is built.
        if (!canViewGroupContent) {
            return "加入后查看聊天内容";
        }
        String conversationSummary = Im2ConversationUiRulesKt.buildConversationSummary(conversationName,
                fallbackMessage);
        // When StringsKt.isBlank is true for the summary, the fixed placeholder text is returned instead.
        return StringsKt.isBlank(conversationSummary) ? "[暂无消息]" : conversationSummary;
    }
}
