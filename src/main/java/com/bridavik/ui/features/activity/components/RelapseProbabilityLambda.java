/*
 * Two-argument composable callback with two constructor shapes, and each shape fixes kind. The
 * button-and-spec constructor sets kind 0 and routes to recomposeIntroButton. The
 * ui-state-and-String constructor sets kind 1 and routes to recomposePredictionContent. The
 * primary and secondary fields are typed Object so that both shapes share storage, and invoke
 * casts them back according to kind.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;
import com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionUiState;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class RelapseProbabilityLambda implements Function2 {
    public final int kind;
    public final float fraction;
    public final Object primary;
    public final int index;
    public final Object secondary;

    /**
     * Sets kind 1, so invoke takes the default branch and reads secondary back as a String.
     */
    public RelapseProbabilityLambda(float fraction, RelapseProbabilityPredictionUiState primary, int index, String secondary) {
        this.kind = 1;
        this.fraction = fraction;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Only the two constructors assign the final kind field, to 0 or 1, so the default branch
        // in practice means kind 1.
        switch (kind) {
            case 0:
                {
                    ActivityConfig.ActivityButton button = (ActivityConfig.ActivityButton) this.primary;
                    VideoActivityIntroSpec spec = (VideoActivityIntroSpec) this.secondary;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawChanged;
                    // The argument order differs between branches: here fraction follows button
                    // and spec, while the prediction call takes fraction first.
                    return VideoActivityPageKt.recomposeIntroButton(button, spec, fraction, index, composer, intValue);
                }
            default:
                {
                    RelapseProbabilityPredictionUiState primary = (RelapseProbabilityPredictionUiState) this.primary;
                    String secondary = (String) this.secondary;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawChanged;
                    return RelapseProbabilityPredictionScreenKt.recomposePredictionContent(fraction, primary, index, secondary, composer, intValue);
                }
        }
    }

    /**
     * Sets kind 0. The fraction and index parameters come after primary and secondary, the reverse
     * of the other constructor's order.
     */
    public RelapseProbabilityLambda(ActivityConfig.ActivityButton primary, VideoActivityIntroSpec secondary, float fraction, int index) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.fraction = fraction;
        this.index = index;
    }
}
