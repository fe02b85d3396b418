/*
 * Captures twelve values and, when invoked with a CardScope, a Composer and an Integer, passes all
 * of them plus those three arguments to VideoActivityPageKt.introScreenContent. There is no kind
 * switch, so the class serves only this one target.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.data.models.VideoFile;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

import app.dispatch2.CardScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class VideoIntroLambda implements Function3 {
    public final ActivityConfig.ActivityButton button;
    public final VideoActivityNavigation navigation;
    public final VideoFile video;
    public final VideoActivityIntroCopy copy;
    public final boolean flag;
    public final VideoActivityIntroSpec spec;
    public final float alpha;
    /**
     * Typed as State but filled from a MutableState constructor argument, which is stored through
     * its read-only supertype.
     */
    public final State status;
    /**
     * The first MutableState constructor argument; the target receives it before player and
     * status.
     */
    public final MutableState state;
    public final VideoViewModel viewModel;
    public final VideoPlayerViewModel player;
    public final int count;

    /**
     * Parameter order matches the order in which invoke passes the values on, so a new value must
     * be added at the same position in both places.
     */
    public VideoIntroLambda(ActivityConfig.ActivityButton activityButton, VideoActivityIntroSpec videoActivityIntroSpec, float alpha, VideoFile videoFile, VideoActivityIntroCopy videoActivityIntroCopy, int count, VideoActivityNavigation videoActivityNavigation, VideoViewModel videoViewModel, MutableState mutableState, VideoPlayerViewModel videoPlayerViewModel, MutableState status, boolean flag) {
        this.button = activityButton;
        this.spec = videoActivityIntroSpec;
        this.alpha = alpha;
        this.video = videoFile;
        this.copy = videoActivityIntroCopy;
        this.count = count;
        this.navigation = videoActivityNavigation;
        this.viewModel = videoViewModel;
        this.state = mutableState;
        this.player = videoPlayerViewModel;
        this.status = status;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        CardScope cardScope = (CardScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int num = ((Integer) changedArg).intValue();
        return VideoActivityPageKt.introScreenContent(this.button, this.spec, this.alpha, this.video, this.copy, this.count, this.navigation, this.viewModel, this.state, this.player, this.status, this.flag, cardScope, composer, num);
    }
}
