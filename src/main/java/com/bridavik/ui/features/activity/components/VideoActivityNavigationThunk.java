/*
 * No-argument thunk that passes its stored target, navigation object and index to one of two
 * static functions chosen by kind. The target must be a VideoPlayerViewModel for kind 0 and a
 * VideoActivityIntroSpec for any other kind, or the cast fails.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

public final class VideoActivityNavigationThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final VideoActivityNavigation navigation;
    public final int index;

    public VideoActivityNavigationThunk(Object target, VideoActivityNavigation navigation, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.navigation = navigation;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return VideoActivityPageKt$VideoActivityIntroScreen$2$2$1$1.openPlayer((VideoPlayerViewModel) target, navigation, index);
            default:
                return VideoActivityPageKt.openSessionList((VideoActivityIntroSpec) target, navigation, index);
        }
    }
}
