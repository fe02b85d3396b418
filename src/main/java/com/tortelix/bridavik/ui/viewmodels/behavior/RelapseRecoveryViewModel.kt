package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.repository.behavior.RelapseSourceReadiness
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseAttemptHandle
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseDecisionPhase
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeContent
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeIssue
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeProjectionState
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeScene
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseTerminalReason

/**
 * Terminal and Unavailable fall back to lastTrusted, so the screen keeps its last content. Only
 * Loading yields null, and null content makes hasContent false.
 */
private fun RelapseEpisodeScene.contentOrNull(): RelapseEpisodeContent? = when (this) {
    is RelapseEpisodeScene.Ready -> content
    is RelapseEpisodeScene.Running -> content
    is RelapseEpisodeScene.Detached -> content
    is RelapseEpisodeScene.RecoveryRequired -> content
    is RelapseEpisodeScene.CompletionPending -> content
    is RelapseEpisodeScene.Completed -> content
    is RelapseEpisodeScene.Dismissed -> content
    is RelapseEpisodeScene.Terminal -> lastTrusted
    is RelapseEpisodeScene.Unavailable -> lastTrusted
    RelapseEpisodeScene.Loading -> null
}

/**
 * Only the four in-progress scenes carry an attempt. Every other scene, including Loading, yields
 * null.
 */
internal fun RelapseEpisodeProjectionState.currentAttempt(): RelapseAttemptHandle? =
    when (val value = scene) { is RelapseEpisodeScene.Running -> value.attempt; is RelapseEpisodeScene.Detached -> value.attempt; is RelapseEpisodeScene.RecoveryRequired -> value.attempt; is RelapseEpisodeScene.CompletionPending -> value.attempt; else -> null }

// A terminal scene always explains itself by its reason; otherwise the issue decides the message.
private fun RelapseEpisodeIssue?.relapseIssueMessage(scene: RelapseEpisodeScene): String? =
    if (scene is RelapseEpisodeScene.Terminal) when (scene.reason) { RelapseTerminalReason.SOURCE_EXPIRED -> "这次恢复窗口已结束"; RelapseTerminalReason.SOURCE_MISSING, RelapseTerminalReason.SOURCE_DELETED -> "原记录已删除或不可用"; RelapseTerminalReason.RESOLVED -> "这次恢复已结束" } else when (this) { RelapseEpisodeIssue.SignedOut -> "请先登录后打开恢复流程"; RelapseEpisodeIssue.AuthorizationRevoked -> "建议授权已变化，请刷新后使用固定工具"; RelapseEpisodeIssue.StateChanged -> "记录或行动状态已变化，请刷新后确认"; RelapseEpisodeIssue.SourceDeleted -> "原记录已删除；工具可独立使用，不再保存关联结果"; RelapseEpisodeIssue.SyncAttention -> "同步状态需要处理，暂不执行新命令"; RelapseEpisodeIssue.TechnicalUnavailable -> "恢复流程加载失败，请重试"; else -> null }

/**
 * This matches the same four scenes as currentAttempt. All other scenes map to NONE.
 */
private fun RelapseEpisodeScene.toExecution() =
    when (this) { is RelapseEpisodeScene.Running -> RelapseRecoveryExecution.RUNNING; is RelapseEpisodeScene.Detached -> RelapseRecoveryExecution.DETACHED; is RelapseEpisodeScene.RecoveryRequired -> RelapseRecoveryExecution.RECOVERY_REQUIRED; is RelapseEpisodeScene.CompletionPending -> RelapseRecoveryExecution.COMPLETION_PENDING; else -> RelapseRecoveryExecution.NONE }

/**
 * Launch ids are attached only when both recommendationInstanceId and actionAttemptId exist.
 * Otherwise OpenAction carries null. The effect id passes through unchanged so the UI can consume
 * it once.
 */
private fun RelapseEpisodeEffect?.toUiEffect(content: RelapseEpisodeContent?): RelapseRecoveryEffect? =
    when (this) { is RelapseEpisodeEffect.LaunchAction -> RelapseRecoveryEffect.OpenAction(id, actionKey, if (content?.recommendationInstanceId != null && content.actionAttemptId != null) RelapseRecoveryActionLaunch(content.submissionId, content.recommendationInstanceId, content.actionAttemptId) else null); is RelapseEpisodeEffect.Finish -> RelapseRecoveryEffect.Finish(id); null -> null }

/**
 * This when has no else branch, so a new decision phase will not compile until it is mapped here.
 */
private fun RelapseDecisionPhase.toUiPhase() =
    when (this) { RelapseDecisionPhase.READY -> RelapseRecoveryPhase.READY; RelapseDecisionPhase.STARTED -> RelapseRecoveryPhase.STARTED; RelapseDecisionPhase.COMPLETED -> RelapseRecoveryPhase.COMPLETED; RelapseDecisionPhase.DISMISSED -> RelapseRecoveryPhase.DISMISSED; RelapseDecisionPhase.SWITCHED -> RelapseRecoveryPhase.SWITCHED; RelapseDecisionPhase.CONTINUED -> RelapseRecoveryPhase.CONTINUED; RelapseDecisionPhase.INTERRUPTED -> RelapseRecoveryPhase.INTERRUPTED; RelapseDecisionPhase.RESTARTED -> RelapseRecoveryPhase.RESTARTED }

/**
 * Switching shows only when the caller allows it and either a switch or a choose-completed offer
 * exists. Without content, sourceReadiness defaults to ACCEPTED, immediateResultCode to "unknown",
 * and every content flag to false. hasPhase lets the UI tell a missing phase apart from one that
 * is set. Each offers flag is true exactly when that offer is non-null.
 */
internal fun RelapseEpisodeProjectionState.toUiState(canSwitch: Boolean): RelapseRecoveryUiState {
    val content = scene.contentOrNull()
    return RelapseRecoveryUiState(isLoading = scene is RelapseEpisodeScene.Loading, submissionId = content?.submissionId, hasContent = content != null, episodeId = content?.episodeId, recommendationInstanceId = content?.recommendationInstanceId, recommendedActionKey = content?.recommendedActionKey, reasonCode = content?.reasonCode, displayTitle = content?.displayTitle, displayReason = content?.displayReason, estimatedDurationSeconds = content?.estimatedDurationSeconds, selectionResult = content?.selectionResult, actualActionKey = content?.actualActionKey, canSwitch = canSwitch && (offers.switchRecommendation != null || offers.chooseCompletedAction != null), isActionInFlight = mutationInFlight, issueMessage = issue.relapseIssueMessage(scene), sourceReadiness = content?.sourceReadiness ?: RelapseSourceReadiness.ACCEPTED, isSyncPending = content?.syncPending == true, pendingEffect = pendingEffect.toUiEffect(content), isContextAvailable = content?.contextAvailable == true, isContextConsentAvailable = content?.contextConsentAvailable == true, isContextActive = content?.contextActive == true, isContextGrantInProgress = content?.contextUpdatePending == true, personalExplanation = content?.personalExplanation, offersPersonalBasisDenial = offers.denyPersonalBasis != null, isPersonalBasisDenialInProgress = content?.basisDenialPending == true, isPersonalBasisDenied = content?.basisDenied == true, hasPhase = content?.phase != null, phase = content?.phase?.toUiPhase(), executionSpec = content?.executionSpec, executionState = scene.toExecution(), isSyncAttentionVisible = content?.syncAttention == true, immediateResultCode = content?.immediateResult ?: "unknown", candidatesExhausted = content?.candidatesExhausted == true, offersAccept = offers.acceptRecommendation != null, offersReject = offers.rejectRecommendation != null, offersSwitch = offers.switchRecommendation != null, offersComplete = offers.completeAction != null, offersInterrupt = offers.interruptAction != null, offersRestart = offers.restartAction != null, offersContinue = offers.continueEpisode != null, offersChooseCompleted = offers.chooseCompletedAction != null, offersRecordResult = offers.recordResult != null)
}
