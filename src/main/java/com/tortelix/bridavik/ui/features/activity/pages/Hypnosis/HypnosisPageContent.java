/*
 * Defers composition of one of six activity screens that share the same argument shape: a title, a
 * navigation manager and two integers. When Compose invokes it with a composer and change flags,
 * the selector picks the screen. 0 is hypnosis, 1 read victory letter, 2 the thought control
 * player, 3 thought control, 4 brain training, and any other value the brain training player.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingScreenPlayerKt;

import androidx.compose.runtime.Composer;

// Recomposes one of several activity screens, chosen by selector.
public final class HypnosisPageContent implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final String title;
    public final ActivityNavigationManager navigationManager;
    /**
     * firstValue and secondValue are forwarded in that order to every target; this class gives
     * them no meaning and performs no checks.
     */
    public final int firstValue;
    public final int secondValue;

    /**
     * The parameter order differs from the other content classes: the two ints come first and
     * selector third, before navigationManager and title.
     */
    public HypnosisPageContent(int firstValue, int secondValue, int selector, ActivityNavigationManager navigationManager, String title) {
        this.selector = selector;
        this.title = title;
        this.navigationManager = navigationManager;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Example: selector 4 calls BrainTrainingScreenKt.renderBrainTrainingScreen, while 5, 9 or
        // -1 all fall through to the player screen. changed must be an Integer or the cast throws.
        switch (this.selector) {
            case 0: {
                return HypnosisScreenKt.HypnosisScreenRecompose(this.title, this.navigationManager, this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return ReadVictoryLetterScreenKt.ReadVictoryLetterScreenUpdate(this.title, this.navigationManager, this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return ThoughtControlPlayerScreenKt.invokeThoughtControlPlayerScreen(this.title, this.navigationManager, this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
            }
            case 3: {
                return ThoughtControlScreenKt.recomposeScreen(this.title, this.navigationManager, this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
            }
            case 4: {
                return BrainTrainingScreenKt.renderBrainTrainingScreen(this.title, this.navigationManager, this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
            }
        }
        return BrainTrainingScreenPlayerKt.recomposeBrainTrainingScreenPlayer(this.title, this.navigationManager, this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
    }
}
