/*
 * Carries a title, a flag, a Function1 and an int for one of five Composer-taking functions that
 * share the same parameter list, so a single class serves them all. kind picks the target when the
 * instance is invoked with a Composer and an Integer, and every field is passed on unchanged in
 * the order title, enabled, onChange, limit.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.auth.screens.MotivationGoalsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.HomeTimeSettingsSectionKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SettingsScreenLambda implements Function2 {
    public final int kind;
    /**
     * Passed through as the fourth argument; nothing here reads or checks it.
     */
    public final int limit;
    public final String title;
    public final boolean enabled;
    public final Function1 onChange;

    /**
     * kind is not validated; values 0 to 3 pick their own branches, and any other value reaches
     * HomeTimeSettingsSectionKt.
     */
    public SettingsScreenLambda(String title, boolean enabled, Function1 function1, int limit, int kind) {
        this.kind = kind;
        this.title = title;
        this.enabled = enabled;
        this.onChange = function1;
        this.limit = limit;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The fields need no casts here because every target takes the same types; only composer
        // and changed are cast.
        switch (this.kind) {
            case 0:
                return DailyUrgeQuestionKt.invokeDailyUrgeQuestion(this.title, this.enabled, this.onChange, this.limit, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return MotivationGoalsScreenKt.recomposeMotivationGoalItem(this.title, this.enabled, this.onChange, this.limit, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return SymptomsSelectionScreenKt.SymptomCheckboxItemUpdate(this.title, this.enabled, this.onChange, this.limit, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return ProfileEditScreenKt.GenderSelectorUpdate(this.title, this.enabled, this.onChange, this.limit, (Composer) composer, ((Integer) changed).intValue());
            default:
                return HomeTimeSettingsSectionKt.homeTimeToggleContent(this.title, this.enabled, this.onChange, this.limit, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
