/*
 * Tracks the current submission id and reports each change as a RelapseRecoveryFlowTransition.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

public final class RelapseRecoveryFlowPresence {
  public static final int $stable = 8;
  private String currentSubmissionId;

  public final String getCurrentSubmissionId() {
    return currentSubmissionId;
  }

  /**
   * Always stores the new id, even null; e.g. with "a" held, moveTo("b") yields replaced "a" and
   * next "b", and a second moveTo("b") yields null and "b".
   */
  public final RelapseRecoveryFlowTransition moveTo(String nextSubmissionId) {
    String previous = this.currentSubmissionId;
    this.currentSubmissionId = nextSubmissionId;
    // 之前为空或 ID 未变时，不算一次真实切换。
    String replacedSubmissionId = previous == null || previous.equals(nextSubmissionId)
            ? null
            : previous;
    return new RelapseRecoveryFlowTransition(replacedSubmissionId, nextSubmissionId);
  }
}
