/*
 * Contract for reading the current state, dispatching a RelapseEpisodeInput, and claiming a
 * RelapseEpisodeEffect by string id.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import rd.q_2;

import te.c1_2;

import vd.d_2;

public interface RelapseEpisodeProjection {
    c1_2 getState();

    Object dispatch(
            RelapseEpisodeInput input,
            d_2<? super q_2> continuation
    );

    Object claimEffect_o3QSXqo(
            String effectId,
            d_2<? super RelapseEpisodeEffect> continuation
    );
}
