/*
 * Content lambda in a ColumnScope that holds a Function1 selection callback and a MutableState.
 * Type 0 forwards them, with the scope, composer and change flags, to
 * AppUsageReportComponentsKt.callTimeRangeDropdownMenu. Any other type forwards them to
 * NightReminderSettingsComponentsKt.hourDropdownContent. Both targets take the same argument
 * order, so the tag only changes which function is called.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.MutableState;

// fe.f_2 接口的匿名 Lambda
public final class SettingsComponentLambda implements kotlin.jvm.functions.Function3 {
    public final int type;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final MutableState state;

    /**
     * The tag sits between the callback and the state in the parameter list, unlike
     * ContextScreenLambda, where it comes last.
     */
    public SettingsComponentLambda(kotlin.jvm.functions.Function1 onSelect, int i, MutableState mutableState) {
        this.type = i;
        this.onSelect = onSelect;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int i = this.type;
        ColumnScope scope = (ColumnScope) scopeObject;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                return AppUsageReportComponentsKt.callTimeRangeDropdownMenu(this.onSelect, this.state, scope, composer, intValue);
            default:
                return NightReminderSettingsComponentsKt.hourDropdownContent(this.onSelect, this.state, scope, composer, intValue);
        }
    }
}
