/*
 * Groups six conversation-related use cases into one injectable holder so a consumer can take them
 * as a single constructor dependency.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels

import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase
import com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationMessagesUseCase
import com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationsUseCase
import com.tortelix.bridavik.domain.im2.usecase.ReportIm2ReadSeqUseCase
import com.tortelix.bridavik.domain.im2.usecase.RetrySendIm2MessageUseCase
import com.tortelix.bridavik.domain.im2.usecase.SendIm2TextMessageUseCase
import javax.inject.Inject

/**
 * Holds no logic; each use case is exposed as a public val for direct calls.
 */
class Im2ConversationUseCases @Inject constructor(
    val observeConversations: ObserveIm2ConversationsUseCase,
    val observeMessages: ObserveIm2ConversationMessagesUseCase,
    val sendText: SendIm2TextMessageUseCase,
    val retrySend: RetrySendIm2MessageUseCase,
    val reportReadSeq: ReportIm2ReadSeqUseCase,
    val getGroupMembers: Im2GetGroupMembersUseCase
)
