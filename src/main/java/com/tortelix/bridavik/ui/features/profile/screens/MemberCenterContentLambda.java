/*
 * Provides one Function3 for ten composable content bodies across the member center, long-term
 * change, proactive plan, settings, website blocker, widget editor and countdown card code. Each
 * instance holds a variant and two untyped captures. invoke unboxes the Composer and the changed
 * flag, then casts the captures and the scope argument to the types the selected function takes.
 * Callers must pair each variant with matching captures, because a mismatch shows up only as a
 * ClassCastException at invoke time.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.repository.proactive.ProactiveActionOption;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.HomeTimeSettingsSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeSummaryUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel;
import com.tortelix.bridavik.widget.common.CountdownCardKt;

import java.util.List;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class MemberCenterContentLambda implements kotlin.jvm.functions.Function3 {
    public final int variant;
    /**
     * Typed per variant: a view model for 0, 5, 7 and 8, a List for 1, detail content for 2, a
     * summary state for 3, a String for 4, and an Integer for the default.
     */
    public final Object firstCapture;
    /**
     * Also typed per variant: State for 0, 5, 7 and 8, a Function0 for 1 and 3, evidence callbacks
     * for 2, a ProactiveActionOption for 4, and a String for 6 and the default.
     */
    public final Object secondCapture;

    public MemberCenterContentLambda(int variant, Object firstCapture, Object secondCapture) {
        this.variant = variant;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = ((Integer) rawChanged).intValue();
        switch (this.variant) {
            case 0:
                return MemberCenterScreenKt.memberCenterRowContent((MemberCenterViewModel) this.firstCapture, (State) this.secondCapture, (RowScope) scope, composer, changed);
            case 1:
                return LongTermChangeScreenKt.longTermChangeListContent((List) this.firstCapture, (kotlin.jvm.functions.Function0) this.secondCapture, (a1.a0_2) scope, composer, changed);
            case 2:
                return LongTermChangeScreenKt.longTermChangeDetailItem((LongTermChangeDetailUiState.Content) this.firstCapture, (LongTermChangeEvidenceCallbacks) this.secondCapture, (androidx.compose.foundation.lazy.a_2) scope, composer, changed);
            case 3:
                return LongTermChangeSummaryCardKt.summaryCardContent((LongTermChangeSummaryUiState) this.firstCapture, (kotlin.jvm.functions.Function0) this.secondCapture, (a1.a0_2) scope, composer, changed);
            case 4:
                return ProactivePlanEditorKt.actionOptionRowContent((String) this.firstCapture, (ProactiveActionOption) this.secondCapture, (RowScope) scope, composer, changed);
            case 5:
                return HomeTimeSettingsSectionKt.homeTimeSectionContent((HomeTimeVisibilityViewModel) this.firstCapture, (State) this.secondCapture, (a1.a0_2) scope, composer, changed);
            case 6:
                return SettingsScreenKt.settingsSectionContent((l8.n_2) this.firstCapture, (String) this.secondCapture, (a1.a0_2) scope, composer, changed);
            case 7:
                return WebsiteBlockerScreenKt.websiteBlockerItemContent((WebsiteBlockerViewModel) this.firstCapture, (State) this.secondCapture, (androidx.compose.foundation.lazy.a_2) scope, composer, changed);
            case 8:
                // Variant 8 is the only one whose first argument is cast to PaddingValues rather
                // than to a scope type.
                return WidgetCustomEditScreenKt.widgetCustomEditContent((WidgetCustomEditViewModel) this.firstCapture, (State) this.secondCapture, (PaddingValues) scope, composer, changed);
            default:
                // Covers variant 9 and any unlisted value; a null first capture is passed on as
                // null rather than rejected here.
                return CountdownCardKt.countdownRowContent((Integer) this.firstCapture, (String) this.secondCapture, (v5.r_2) scope, composer, changed);
        }
    }
}
