package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Shared lambda class; caseIndex selects which composable body is invoked.
public final class HomeOverlayFunction implements Function2 {
    public final int caseIndex;
    public final List items;
    public final Function0 provider;
    public final int flags;

    public HomeOverlayFunction(List items, Function0 provider, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.provider = provider;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // Both casts run before the switch, so every case needs a composer of the expected type
        // and a non-null Integer.
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerValue;
        int intValue = (Integer) flagsValue;
        switch (caseIndex) {
            case 0:
                return HomeOverlaysKt.primaryOverlayListContent(items, provider, flags, composer, intValue);
            case 1:
                return HomeOverlaysKt.secondaryOverlayListContent(items, provider, flags, composer, intValue);
            // Catches index 2 and any out-of-range value alike, so a wrong index renders the
            // long-term change list instead of failing.
            default:
                return LongTermChangeScreenKt.changeListContent(items, provider, flags, composer, intValue);
        }
    }
}
