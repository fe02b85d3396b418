package com.tortelix.bridavik.repository.behavior;

import java.util.Set;

import sd.l_2;

public final class BehaviorEpisodeLifecycleKt {
    /**
     * Exactly these three model names count as contextual; membership uses exact, case-sensitive
     * string equality.
     */
    private static final Set<String> CONTEXTUAL_BASIS_MODELS = l_2.a0(new String[]{
            "server_next_decision_trigger_outcomes_v1",
            "server_next_decision_state_set_outcomes_v1",
            "server_next_decision_path_prefix_outcomes_v1"
    });

    public static final Set<String> getCONTEXTUAL_BASIS_MODELS() {
        return CONTEXTUAL_BASIS_MODELS;
    }
}
