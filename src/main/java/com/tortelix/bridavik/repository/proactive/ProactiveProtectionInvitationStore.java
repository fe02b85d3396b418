package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionInvitationStore {
  /**
   * isHidden and hide use the same userId and riskWindowId pair as their key.
   */
  boolean isHidden(String userId, String riskWindowId, long riskWindowRevision);

  void hide(String userId, String riskWindowId, long riskWindowRevision);
}
