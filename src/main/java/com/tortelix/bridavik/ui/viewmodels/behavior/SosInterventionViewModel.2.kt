package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosAttemptHandle
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosDecisionPhase
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeContent
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeIssue
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeProjectionState
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeScene
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosTerminalReason

/**
 * Terminal and Unavailable scenes keep showing their last trusted content; only Legacy and Loading
 * have no content at all.
 */
private fun contentOrNull(scene: SosEpisodeScene): SosEpisodeContent?=when(scene){
    is SosEpisodeScene.Ready->scene.content
    is SosEpisodeScene.Running->scene.content
    is SosEpisodeScene.RecoveryRequired->scene.content
    is SosEpisodeScene.Feedback->scene.content
    is SosEpisodeScene.Completed->scene.content
    is SosEpisodeScene.Dismissed->scene.content
    is SosEpisodeScene.Terminal->scene.lastTrusted
    is SosEpisodeScene.Unavailable->scene.lastTrusted
    SosEpisodeScene.Legacy,SosEpisodeScene.Loading->null
}

/**
 * Only Running and RecoveryRequired scenes carry an attempt; every other scene gives null.
 */
internal fun SosEpisodeProjectionState.currentAttempt():SosAttemptHandle?=when(val current=scene){
    is SosEpisodeScene.Running->current.attempt
    is SosEpisodeScene.RecoveryRequired->current.attempt
    else->null
}

private fun issueMessage(issue:SosEpisodeIssue?,scene:SosEpisodeScene):String?{
    // A Terminal scene's reason always overrides any issue, so the issue is ignored there.
    if(scene is SosEpisodeScene.Terminal)return when(scene.reason){
        SosTerminalReason.SOURCE_EXPIRED->"这次紧急帮助已超过 2 小时，请重新进入"
        SosTerminalReason.SOURCE_MISSING,SosTerminalReason.SOURCE_DELETED->"找不到这次紧急帮助"
        SosTerminalReason.RESOLVED,SosTerminalReason.CLOSED->"这次求助已结束"
    }
    return when(issue){
        SosEpisodeIssue.SignedOut->"请先登录后使用紧急帮助"
        SosEpisodeIssue.AuthorizationRevoked->"建议授权已变化，仍可刷新后使用固定工具"
        SosEpisodeIssue.StateChanged->"紧急帮助状态已变化，请重试"
        SosEpisodeIssue.SyncAttention->"已保存在本机，同步遇到冲突"
        SosEpisodeIssue.TechnicalUnavailable->"紧急帮助加载失败，请重试"
        else->null
    }
}

/**
 * Content-backed flags use "== true", so when content is null (Loading, Legacy) they all read
 * false and every other content field is null.
 */
internal fun SosEpisodeProjectionState.toUiState(switchAllowed:Boolean):SosInterventionUiState{
    val content=contentOrNull(scene)
    val stage=when(scene){
        SosEpisodeScene.Loading->SosInterventionStage.LOADING
        SosEpisodeScene.Legacy->SosInterventionStage.LEGACY
        is SosEpisodeScene.Running->SosInterventionStage.EXERCISING
        is SosEpisodeScene.RecoveryRequired->SosInterventionStage.RECOVERY_REQUIRED
        is SosEpisodeScene.Feedback->SosInterventionStage.FEEDBACK
        is SosEpisodeScene.Completed->SosInterventionStage.COMPLETED
        is SosEpisodeScene.Dismissed->SosInterventionStage.DISMISSED
        is SosEpisodeScene.Terminal,is SosEpisodeScene.Unavailable->SosInterventionStage.UNAVAILABLE
        is SosEpisodeScene.Ready->when(content?.decisionPhase){
            SosDecisionPhase.SWITCHED->SosInterventionStage.SWITCH_PENDING
            SosDecisionPhase.CONTINUED->SosInterventionStage.CONTINUE_PENDING
            SosDecisionPhase.RESTARTED->SosInterventionStage.RESTART_PENDING
            SosDecisionPhase.DISMISSED->SosInterventionStage.DISMISSED
            SosDecisionPhase.COMPLETED->SosInterventionStage.COMPLETED
            else->SosInterventionStage.READY
        }
    }
    // Switching to the fallback needs both the caller's switchAllowed and a pending switch
    // recommendation or completed-action choice; either one alone leaves it off.
    val completedPending=offers.switchRecommendation!=null||offers.chooseCompletedAction!=null
    return SosInterventionUiState(
        stage=stage,
        eventId=content?.eventId,
        recommendedActionKey=content?.recommendedActionKey,
        reasonCode=content?.reasonCode,
        displayTitle=content?.displayTitle,
        displayReason=content?.displayReason,
        estimatedDurationSeconds=content?.estimatedDurationSeconds,
        actualActionKey=content?.actualActionKey?:content?.recommendedActionKey,
        immediateResult=content?.immediateResult?:"unknown",
        canSwitchToFallback=switchAllowed&&completedPending,
        mutationInFlight=mutationInFlight,
        canAcceptRecommendation=offers.acceptRecommendation!=null,
        syncPending=content?.syncPending==true,
        syncAttention=content?.syncAttention==true,
        canReject=offers.rejectRecommendation!=null||offers.closeEpisode!=null,
        hasSwitchRecommendation=offers.switchRecommendation!=null,
        canRestart=offers.restartAction!=null,
        canInterrupt=offers.interruptAction!=null,
        canContinue=offers.continueEpisode!=null,
        chooseCompletedAction=offers.chooseCompletedAction!=null,
        recordResult=offers.recordResult!=null,
        candidatesExhausted=content?.candidatesExhausted==true,
        executionSpec=content?.executionSpec,
        contextAvailable=content?.contextAvailable==true,
        contextConsentAvailable=content?.contextConsentAvailable==true,
        contextActive=content?.contextActive==true,
        contextUpdatePending=content?.contextUpdatePending==true,
        personalExplanation=content?.personalExplanation,
        canDenyPersonalBasis=offers.denyPersonalBasis!=null,
        basisDenialPending=content?.basisDenialPending==true,
        basisDenied=content?.basisDenied==true,
        issueMessage=issueMessage(issue,scene),
        effect=when(val projected=pendingEffect){
            is SosEpisodeEffect.LaunchAction->SosInterventionEffect.Launch(projected.id)
            is SosEpisodeEffect.Finish->SosInterventionEffect.Finish(projected.id)
            // With no pending effect, nothing is emitted to the UI.
            null->null
        }
    )
}
