package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import x1.g2_2;
import x1.l_2;
import x1.x0_2;

/**
 * 按 kind 分派到播放页面中依赖状态的可组合内容 lambda。
 */
public final class PlayerStateInvoker implements fe.e_2 {
    public final g2_2 state;
    public final int kind;

    public PlayerStateInvoker(g2_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 unboxes p2, so null throws there. Other kinds downcast state to x0_2, so state
        // must be an x0_2 instance, and they pass p2 still boxed.
        switch (this.kind) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.stateContent(this.state, (l_2) p1, ((Integer) p2).intValue());
            default:
                return EmotionalTrainningPlayerScreenKt.mutableStateContent((x0_2) this.state, (l_2) p1, (Integer) p2);
        }
    }
}
