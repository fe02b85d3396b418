package com.tortelix.bridavik.repository.behavior;

import vd.d_2;

public interface RelapseSourceReadinessGateway {

    /**
     * The result arrives through the continuation as a RelapseSourceReadiness constant.
     */
    Object ensure(
            String episodeId,
            String userId,
            d_2<? super RelapseSourceReadiness> continuation
    );
}
