package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion;

import java.time.LocalDate;

/**
 * Local capture of daily check-ins and relapses, keyed by user id and submission id.
 */
public interface BehaviorCapture {
    /**
     * This is the default for implementations without an atomic card edit. It always throws, so
     * callers of the card-edit path need an implementation that overrides it.
     */
    static Object completePendingRelapseWithCardEdit$suspendImpl(BehaviorCapture behaviorCapture, String userId, String submissionId, StoredQuestionnaireCompletion storedQuestionnaireCompletion, fe.c_2 applyEdit, vd.d_2<? super RelapseCompletionResult> continuation) {
        throw new IllegalStateException("Atomic historical card edit is unavailable");
    }

    /**
     * Corrections follow the same rule: the default always throws IllegalStateException and never
     * calls applyEdit.
     */
    static Object correctRelapseWithCardEdit$suspendImpl(BehaviorCapture behaviorCapture, RelapseCorrectionCommand relapseCorrectionCommand, fe.c_2 applyEdit, vd.d_2<? super BehaviorCaptureReceipt> continuation) {
        throw new IllegalStateException("Atomic historical event association is unavailable");
    }

    Object beginRelapseCapture(RelapseCaptureStartCommand relapseCaptureStartCommand, vd.d_2<? super RelapseCaptureDraftReceipt> continuation);

    Object captureDailyCheckin(DailyCheckinCaptureCommand dailyCheckinCaptureCommand, vd.d_2<? super BehaviorCaptureReceipt> continuation);

    Object completePendingRelapse(String userId, String submissionId, StoredQuestionnaireCompletion storedQuestionnaireCompletion, vd.d_2<? super RelapseCompletionResult> continuation);

    /**
     * This forwards to the throwing helper above. Override this method to support completing a
     * relapse with a card edit.
     */
    default Object completePendingRelapseWithCardEdit(String userId, String submissionId, StoredQuestionnaireCompletion storedQuestionnaireCompletion, fe.c_2 applyEdit, vd.d_2<? super RelapseCompletionResult> continuation) {
        return completePendingRelapseWithCardEdit$suspendImpl(this, userId, submissionId, storedQuestionnaireCompletion, applyEdit, continuation);
    }

    Object correctRelapse(RelapseCorrectionCommand relapseCorrectionCommand, vd.d_2<? super BehaviorCaptureReceipt> continuation);

    default Object correctRelapseWithCardEdit(RelapseCorrectionCommand relapseCorrectionCommand, fe.c_2 applyEdit, vd.d_2<? super BehaviorCaptureReceipt> continuation) {
        return correctRelapseWithCardEdit$suspendImpl(this, relapseCorrectionCommand, applyEdit, continuation);
    }

    Object deleteRelapse(String userId, String submissionId, vd.d_2<? super BehaviorCaptureReceipt> continuation);

    Object getLatestSyncState(String userId, LocalDate localDate, vd.d_2<? super BehaviorSyncDisplayState> continuation);

    Object getLegacyPendingRelapseSubmissionId(String userId, vd.d_2<? super String> continuation);

    Object getRelapseState(String userId, String submissionId, vd.d_2<? super RelapseLocalState> continuation);

    /**
     * This is observed per user and day, unlike observeSyncState, which takes only the user.
     */
    te.j observeLatestSyncState(String userId, LocalDate localDate);

    te.j observeSyncState(String userId);
}
