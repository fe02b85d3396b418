package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import x1.x0_2;

public final class HypnosisCompleteCallback implements fe.c_2 {
    public final int selector;
    public final x0_2 state;

    /**
     * selector comes first here, unlike the sibling callbacks.
     */
    public HypnosisCompleteCallback(int selector, x0_2 state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0: {
                return HypnosisCompleteScreenKt$HypnosisCompleteScreen$1$1.invoke$setHealthValue((Integer)value, this.state);
            }
        }
        return HypnosisCompleteScreenKt$HypnosisCompleteScreen$1$1.invoke$setRewardGranted(this.state, (Boolean)value);
    }
}
