/*
 * Renders one of five composable contents through a two-argument callback that takes a UiComposer
 * and an Integer. Two constructors fill the same fields with different kinds of data. The first
 * stores a title, navigation manager, and player and audio view models for the audio player
 * screens. The second stores a title, label, item list and Modifier2 for the achievement realm
 * section, and fixes index at 4. Each branch casts the Object fields back to the types it expects.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundPlayerScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementSectionsKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;

import ui.Modifier2;

import java.util.List;

import functions.Action2;
import runtime.UiComposer;

public final class GainWisdomPlayerContent implements Action2 {
    // Selects which screen's content runs; indices 0-3 are audio players, 4 is the achievement section.
    public final int index;
    public final String title;
    /**
     * Holds an ActivityNavigationManager from the first constructor or a String label from the
     * second. In the second case playerModel holds a List and audioModel a Modifier2.
     */
    public final Object navigation;
    public final int count;
    public final Object playerModel;
    public final Object audioModel;
    public final int flags;
    public final int defaults;

    /**
     * Use an index from 0 to 3 with this constructor. Any other value reaches the achievement
     * branch, which casts the stored navigation manager to String and throws ClassCastException.
     */
    public GainWisdomPlayerContent(String title, ActivityNavigationManager navigation, int count, AudioPlayerViewModel playerModel,
            AudioViewModel audioModel, int flags, int defaults, int index) {
        this.index = index;
        this.title = title;
        this.navigation = navigation;
        this.count = count;
        this.playerModel = playerModel;
        this.audioModel = audioModel;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 is gain wisdom, 1 hypnosis, 2 positive audio and 3 sleep sound, and anything
        // else is the achievement section. obj2 must be a non-null Integer, since every branch
        // unboxes it.
        switch (this.index) {
            case 0:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$33(this.title, (ActivityNavigationManager) this.navigation, this.count, (AudioPlayerViewModel) this.playerModel, (AudioViewModel) this.audioModel, this.flags, this.defaults, (UiComposer) obj, ((Integer) obj2).intValue());
            case 1:
                return HypnosisPlayerScreenKt.HypnosisPlayerScreen$lambda$33(this.title, (ActivityNavigationManager) this.navigation, this.count, (AudioPlayerViewModel) this.playerModel, (AudioViewModel) this.audioModel, this.flags, this.defaults, (UiComposer) obj, ((Integer) obj2).intValue());
            case 2:
                return PositiveAudioPlayerScreenKt.PositiveAudioPlayerScreen$lambda$58(this.title, (ActivityNavigationManager) this.navigation, this.count, (AudioPlayerViewModel) this.playerModel, (AudioViewModel) this.audioModel, this.flags, this.defaults, (UiComposer) obj, ((Integer) obj2).intValue());
            case 3:
                return SleepSoundPlayerScreenKt.SleepSoundPlayerScreen$lambda$59(this.title, (ActivityNavigationManager) this.navigation, this.count, (AudioPlayerViewModel) this.playerModel, (AudioViewModel) this.audioModel, this.flags, this.defaults, (UiComposer) obj, ((Integer) obj2).intValue());
            default:
                return AchievementSectionsKt.AchievementRealmSection$lambda$5(this.title, (String) this.navigation, (List) this.playerModel, this.count, (Modifier2) this.audioModel, this.flags, this.defaults, (UiComposer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Sets index to 4, so invoke takes the default branch. The label, items and modifier go into
     * the navigation, playerModel and audioModel fields, which are typed Object so they can hold
     * either constructor's values. In this constructor count comes after items, whereas in the
     * other it follows navigation.
     */
    public GainWisdomPlayerContent(String title, String label, List items, int count, Modifier2 modifier, int flags, int defaults) {
        index = 4;
        this.title = title;
        this.navigation = label;
        this.playerModel = items;
        this.count = count;
        this.audioModel = modifier;
        this.flags = flags;
        this.defaults = defaults;
    }
}
