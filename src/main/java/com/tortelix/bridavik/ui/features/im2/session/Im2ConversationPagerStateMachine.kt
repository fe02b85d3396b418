/*
 * Reduces conversation paging events into transitions. Each transition holds a new machine built
 * on a copied snapshot, actions for the caller to run and UI effects to emit. The current
 * machine's snapshot is never reassigned, so callers must keep transition.next or the next event
 * is reduced against the old state. Entering loads the local snapshot first. Local messages lead
 * straight to ReadyLatest, and an empty store triggers a remote latest bootstrap. After that,
 * viewport events switch between latest and history, and new messages either scroll down or build
 * up a pending count.
 */
package com.tortelix.bridavik.ui.features.im2.session

class Im2ConversationPagerStateMachine(
    val snapshot: Im2PagerSnapshot = Im2PagerSnapshot(),
) {
    /**
     * Used as an expression without else, so the compiler requires every event type to be handled
     * here.
     */
    fun reduce(event: Im2PagerEvent): Im2PagerTransition {
        return when (event) {
            Im2PagerEvent.EnterConversation -> enterConversation()
            is Im2PagerEvent.LocalSnapshotLoaded -> localSnapshotLoaded(event)
            is Im2PagerEvent.BootstrapLatestLoaded -> bootstrapLatestLoaded(event)
            Im2PagerEvent.ViewportEnteredLatest -> viewportEnteredLatest()
            Im2PagerEvent.ViewportLeftLatest -> viewportLeftLatest()
            is Im2PagerEvent.RequestOlder -> requestOlder(event)
            is Im2PagerEvent.OlderLoaded -> olderLoaded(event)
            is Im2PagerEvent.NewMessagesAppended -> newMessagesAppended(event)
            is Im2PagerEvent.ReturnFromSubPage -> returnFromSubPage(event)
        }
    }

    /**
     * Only the state changes here; seq bounds and counts carry over from the current snapshot.
     */
    private fun enterConversation(): Im2PagerTransition {
        return transition(
            snapshot = snapshot.copy(state = Im2PagerState.BootstrappingLocal),
            actions = listOf(Im2PagerAction.PrepareLocalSnapshot),
            effects = listOf(Im2PagerEffect.SetFirstScreenLoading(true)),
        )
    }

    private fun localSnapshotLoaded(event: Im2PagerEvent.LocalSnapshotLoaded): Im2PagerTransition {
        // With local messages the screen is ready at once, and catch-up is given the local
        // latestSeq, e.g. 120.
        return if (event.hasMessages) {
            transition(
                snapshot = snapshot.copy(
                    state = Im2PagerState.ReadyLatest,
                    latestSeq = event.latestSeq,
                    oldestSeq = event.oldestSeq,
                    localCount = event.count,
                ),
                actions = listOf(Im2PagerAction.SubscribeAndCatchUp(event.latestSeq)),
                effects = firstScreenReadyEffects(),
            )
        } else {
            // An empty store zeroes the bounds and count so a later bootstrap result adds onto
            // them, and loading stays on.
            transition(
                snapshot = snapshot.copy(
                    state = Im2PagerState.BootstrappingRemoteLatest,
                    latestSeq = 0L,
                    oldestSeq = 0L,
                    localCount = 0,
                ),
                actions = listOf(Im2PagerAction.BootstrapLatest),
                effects = listOf(Im2PagerEffect.SetFirstScreenLoading(true)),
            )
        }
    }

    private fun bootstrapLatestLoaded(event: Im2PagerEvent.BootstrapLatestLoaded): Im2PagerTransition {
        // maxOf keeps latestSeq from moving backwards, e.g. current 50 and event 40 keep 50.
        // localCount grows by insertedCount, e.g. 0 + 30 = 30, and oldestSeq is untouched.
        return transition(
            snapshot = snapshot.copy(
                state = Im2PagerState.ReadyLatest,
                latestSeq = maxOf(snapshot.latestSeq, event.latestSeq),
                localCount = snapshot.localCount + event.insertedCount,
            ),
            actions = listOf(Im2PagerAction.SubscribeAndCatchUp(event.latestSeq)),
            effects = firstScreenReadyEffects(),
        )
    }

    /**
     * Shared by both paths that reach ReadyLatest: the loader is cleared, then a scroll to bottom
     * follows.
     */
    private fun firstScreenReadyEffects(): List<Im2PagerEffect> {
        return listOf(
            Im2PagerEffect.SetFirstScreenLoading(false),
            Im2PagerEffect.ScrollToBottom,
        )
    }

    private fun viewportEnteredLatest(): Im2PagerTransition {
        return transition(
            snapshot = snapshot.copy(
                state = Im2PagerState.ReadyLatest,
                pendingNewCount = 0,
            ),
            effects = listOf(Im2PagerEffect.UpdatePendingNewCount(0)),
        )
    }

    /**
     * pendingNewCount is kept, so unread messages keep adding to it while history is shown.
     */
    private fun viewportLeftLatest(): Im2PagerTransition {
        return transition(
            snapshot = snapshot.copy(state = Im2PagerState.ReadyHistory),
        )
    }

    private fun requestOlder(event: Im2PagerEvent.RequestOlder): Im2PagerTransition {
        // LoadOlder is emitted only while hasMoreHistory is true, so requests after a final page
        // do nothing.
        return transition(
            snapshot = snapshot,
            actions = if (snapshot.hasMoreHistory) {
                listOf(Im2PagerAction.LoadOlder(event.beforeSeq))
            } else {
                emptyList()
            },
        )
    }

    private fun olderLoaded(event: Im2PagerEvent.OlderLoaded): Im2PagerTransition {
        // oldestSeq and localCount are not updated here, only the state and the more-pages flag.
        return transition(
            snapshot = snapshot.copy(
                state = Im2PagerState.ReadyHistory,
                hasMoreHistory = event.hasMore,
            ),
        )
    }

    private fun newMessagesAppended(event: Im2PagerEvent.NewMessagesAppended): Im2PagerTransition {
        // Messages are counted only when others sent them while history is shown. Zero counts, or
        // any other state including RestoringAnchor, fall through to scrolling to bottom.
        if (snapshot.state == Im2PagerState.ReadyHistory && event.countFromOthers > 0) {
            return newMessagesWhileReadingHistory(event)
        }
        return transition(
            snapshot = snapshot.copy(latestSeq = maxOf(snapshot.latestSeq, event.latestSeq)),
            effects = listOf(Im2PagerEffect.ScrollToBottom),
        )
    }

    private fun newMessagesWhileReadingHistory(event: Im2PagerEvent.NewMessagesAppended): Im2PagerTransition {
        // Accumulates across events, e.g. 3 pending plus 2 new gives 5, and emits that total.
        val nextPendingNewCount = snapshot.pendingNewCount + event.countFromOthers
        return transition(
            snapshot = snapshot.copy(
                pendingNewCount = nextPendingNewCount,
                latestSeq = maxOf(snapshot.latestSeq, event.latestSeq),
            ),
            effects = listOf(Im2PagerEffect.UpdatePendingNewCount(nextPendingNewCount)),
        )
    }

    private fun returnFromSubPage(event: Im2PagerEvent.ReturnFromSubPage): Im2PagerTransition {
        // RestoringAnchor is not equal to ReadyHistory, so new messages scroll to bottom until
        // another event sets a plain state.
        return transition(
            snapshot = snapshot.copy(
                state = Im2PagerState.RestoringAnchor(
                    target = if (event.wasAtLatest) {
                        Im2PagerState.ReadyLatest
                    } else {
                        Im2PagerState.ReadyHistory
                    },
                ),
            ),
            actions = listOf(Im2PagerAction.CatchUpAfter(event.baselineSeq)),
            effects = listOf(
                Im2PagerEffect.CompensateScroll(
                    anchorIndex = event.anchorIndex,
                    anchorOffset = event.anchorOffset,
                ),
            ),
        )
    }

    /**
     * Every handler builds its result here; actions and effects default to empty lists.
     */
    private fun transition(
        snapshot: Im2PagerSnapshot,
        actions: List<Im2PagerAction> = emptyList(),
        effects: List<Im2PagerEffect> = emptyList(),
    ): Im2PagerTransition {
        return Im2PagerTransition(
            next = Im2ConversationPagerStateMachine(snapshot),
            actions = actions,
            effects = effects,
        )
    }
}
