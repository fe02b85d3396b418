/*
 * Adapts five composable bodies that all need the same captured n_2 value to the three-argument
 * Function3 shape. Selectors 0 and 1 expect a lazy item scope first and render calendar-screen
 * item or section content. Selectors 2 and 3 and any other value expect an a0_2 scope and render
 * settings card, group or section content. In every case the second argument is cast to a Composer
 * and the third is unboxed as the changed int before forwarding.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;

public final class ScreenContentRenderer implements kotlin.jvm.functions.Function3 {
    public final l8.n_2 state;
    // Selects which content body this instance forwards to.
    public final int switching_field;

    /**
     * The selector decides both the handler and the scope type that invoke casts to. It must
     * therefore match the kind of scope the renderer will later be called with, or the cast fails
     * during composition.
     */
    public ScreenContentRenderer(l8.n_2 state, int i) {
        this.switching_field = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                androidx.compose.foundation.lazy.a_2 lazyItem = (androidx.compose.foundation.lazy.a_2) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                // The captured value is passed first and unchanged, followed by the invocation's
                // three arguments.
                return SelfDisciplineCalendarScreenKt.calendarItemContent(this.state, lazyItem, composer, changed);
            case 1:
                androidx.compose.foundation.lazy.a_2 lazyItem2 = (androidx.compose.foundation.lazy.a_2) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return SelfDisciplineCalendarScreenKt.calendarSectionContent(this.state, lazyItem2, composer2, changed2);
            case 2:
                // From here on, the first argument must be an a0_2 rather than a lazy item scope.
                a1.a0_2 cardScope = (a1.a0_2) obj;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj2;
                int changed3 = ((Integer) obj3).intValue();
                return SettingsScreenKt.settingsCardContent(this.state, cardScope, composer3, changed3);
            case 3:
                a1.a0_2 cardScope2 = (a1.a0_2) obj;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj2;
                int changed4 = ((Integer) obj3).intValue();
                return SettingsScreenKt.settingsGroupContent(this.state, cardScope2, composer4, changed4);
            // Every selector above 3 lands here and renders the settings section content.
            default:
                a1.a0_2 cardScope3 = (a1.a0_2) obj;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj2;
                int changed5 = ((Integer) obj3).intValue();
                return SettingsScreenKt.settingsSectionContent(this.state, cardScope3, composer5, changed5);
        }
    }
}
