package com.tortelix.bridavik.repository.behavior;

import vd.d_2;

/**
 * Sends the deletion for one relapse; the outcome goes to completionHandler.
 */
public interface BehaviorRelapseDeletionTransport {
  Object delete(String changeId, String relapseId,
      d_2<? super BehaviorTransportResult> completionHandler);
}
