package com.tortelix.bridavik.ui.features.appdata.overview;

import app.dispatch2.a0_2;

import x1.x0_2;

// fe.f_2 接口的匿名 Lambda
public final class SettingsComponentLambda implements fe.f_2 {
    public final int type;
    public final fe.c_2 onSelect;
    public final x0_2 state;

    public SettingsComponentLambda(fe.c_2 onSelect, int i, x0_2 mutableState) {
        this.type = i;
        this.onSelect = onSelect;
        this.state = mutableState;
    }

    @Override // fe.f_2
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int i = this.type;
        a0_2 scope = (a0_2) scopeObject;
        x1.l_2 composer = (x1.l_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                return AppUsageReportComponentsKt.callTimeRangeDropdownMenu(this.onSelect, this.state, scope, composer, intValue);
            default:
                return NightReminderSettingsComponentsKt.hourDropdownContent(this.onSelect, this.state, scope, composer, intValue);
        }
    }
}
