/*
 * Contract for reading state, dispatching a SosEpisodeInput, and claiming a SosEpisodeEffect by
 * its string id.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import rd.q_2;

import te.c1_2;

import vd.d_2;

public interface SosEpisodeProjection {
    c1_2 getState();

    Object dispatch(
            SosEpisodeInput input,
            d_2<? super q_2> continuation
    );

    Object claimEffect_8mTrgsk(
            String effectId,
            d_2<? super SosEpisodeEffect> continuation
    );
}
