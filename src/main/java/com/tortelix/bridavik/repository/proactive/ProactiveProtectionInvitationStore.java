package com.tortelix.bridavik.repository.proactive;

public interface ProactiveProtectionInvitationStore {
  /**
   * isHidden and hide use the same userId and invitationId pair as their key.
   */
  boolean isHidden(String userId, String invitationId, long eventTimeMillis);

  void hide(String userId, String invitationId, long eventTimeMillis);
}
