/*
 * Holds an index and three state objects captured at construction. When called with a column
 * scope, a composer and an int, it forwards all of them to the animatedContent function of one
 * completion screen, chosen by kind. Every branch passes the same seven arguments in the same
 * order, so only the callee differs between kinds. The fields are final and set once, so an
 * instance always dispatches to the same screen with the same captured values.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathCompleteScreenKt;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * 按 kind 分派到各完成页面的动画内容 lambda。
 */
public final class CompleteScreenInvoker implements kotlin.jvm.functions.Function3 {
    /**
     * Selects the target screen. Values 0 through 10 map to the cases below, and any other value,
     * including negatives and 11 or above, falls through to the choose-your-path screen instead of
     * failing.
     */
    public final int kind;
    public final int index;
    /**
     * first, state and second reach every callee in this order as its second, third and fourth
     * arguments, so reordering them here changes what each screen reads.
     */
    public final MutableState first;
    public final State state;
    public final MutableState second;

    /**
     * Parameter order differs from field order: index comes first and kind last. The state
     * argument is typed MutableState but is kept in a field declared as the read-only State type.
     */
    public CompleteScreenInvoker(int index, MutableState first, MutableState state, MutableState second, int kind) {
        this.kind = kind;
        this.index = index;
        this.first = first;
        this.state = state;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                return EmotionalTrainningCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return FightfulVideoCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return HypnosisCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return PositiveAudioCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return ScientificSelfDisciplineVideoCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return SleepSoundCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                return SoloMeditationCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 7:
                return SpeakerVideoCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 8:
                return ThoughtControlCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 9:
                return WhiteBoneContemplationVideoCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 10:
                return BrainTrainingCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return ChooseYourPathCompleteScreenKt.animatedContent(this.index, this.first, this.state, this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
