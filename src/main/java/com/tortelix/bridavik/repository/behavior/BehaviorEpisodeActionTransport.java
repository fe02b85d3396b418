package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialCommand;
import com.tortelix.bridavik.domain.behavior.NextDecisionBasisDenialResult;

public interface BehaviorEpisodeActionTransport {
    Object submit(String authorization, String requestJson, vd.d_2<? super BehaviorTransportResult> continuation);

    /**
     * Returns Unavailable at once and ignores every argument, so a transport that does not
     * override this answers every denial as unavailable.
     */
    default Object denyBasis(PersonalizationSession session, NextDecisionBasisDenialCommand command,
                             vd.d_2<? super NextDecisionBasisDenialResult> continuation) {
        return NextDecisionBasisDenialResult.Unavailable.INSTANCE;
    }

}
