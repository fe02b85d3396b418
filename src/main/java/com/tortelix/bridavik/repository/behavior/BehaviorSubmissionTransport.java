package com.tortelix.bridavik.repository.behavior;

import vd.d_2;

/**
 * Uploads one change's JSON payload; the outcome goes to completionHandler.
 */
public interface BehaviorSubmissionTransport {
  Object submit(String changeId, String payloadJson,
      d_2<? super BehaviorTransportResult> completionHandler);
}
