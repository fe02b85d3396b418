/*
 * Maps one no-argument action to nineteen composable slots, such as top bars, navigation icons and
 * dialog parts, spread over recovery, refund, reminder, settings, website blocker, widget and
 * detox screens. Invoke takes the Composer and a boxed change-flags int, then passes the captured
 * action with them to the slot chosen by kind. The class holds only the action and the kind, so
 * every target receives the same callback object.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.refund.RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.PersonalizationSettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecoveryScreenRouter implements Function2 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final Function0 action;

    /**
     * Kind comes first in this constructor, followed by the action that every slot receives.
     */
    public RecoveryScreenRouter(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both arguments are cast before the switch, so a wrong argument type throws
        // ClassCastException whichever kind is set.
        Composer $composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kinds 0 and 1 draw the header and footer of the recovery progress denial dialog.
                return RecoveryProgressScreenKt.renderDenialDialogHeader(this.action, $composer, changed);
            case 1:
                return RecoveryProgressScreenKt.renderDenialDialogFooter(this.action, $composer, changed);
            case 2:
                // Kinds 2 to 4 cover the refund center top bar and nav icon, and the check-in
                // reminder top bar.
                return RefundCenterScreenKt.refundCenterTopBar(this.action, $composer, changed);
            case 3:
                return RefundCenterScreenKt.refundCenterNavIcon(this.action, $composer, changed);
            case 4:
                return CheckinReminderScreenKt.CheckinReminderTopBar(this.action, $composer, changed);
            case 5:
                // Kinds 5 and 6 delegate the floating and scaffold content of the reminders and
                // protection screen.
                return RemindersAndProtectionScreenKt.delegateFloatingContent(this.action, $composer, changed);
            case 6:
                return RemindersAndProtectionScreenKt.delegateScreenScaffoldContent(this.action, $composer, changed);
            case 7:
                // Kinds 7 to 10 supply back buttons, top bars and scaffold actions for the login
                // methods and personalization settings screens.
                return LoginMethodsScreenKt.renderBackButton(this.action, $composer, changed);
            case 8:
                return LoginMethodsScreenKt.renderTopBar(this.action, $composer, changed);
            case 9:
                return PersonalizationSettingsScreenKt.scaffoldActionContent(this.action, $composer, changed);
            case 10:
                return PersonalizationSettingsScreenKt.topBarContent(this.action, $composer, changed);
            case 11:
                // Kinds 11 to 14 fill the website blocker's domain slots and top bars.
                return WebsiteBlockerDomainComponentsKt.domainPrimarySlot(this.action, $composer, changed);
            case 12:
                return WebsiteBlockerDomainComponentsKt.domainSecondarySlot(this.action, $composer, changed);
            case 13:
                return WebsiteBlockerScreenKt.topBarWithNavigation(this.action, $composer, changed);
            case 14:
                return WebsiteBlockerScreenKt.topBarSlot(this.action, $composer, changed);
            case 15:
                // Kinds 15 to 17 provide widget screen navigation icons and the app bar.
                return WidgetCustomEditScreenKt.backNavigationIcon(this.action, $composer, changed);
            case 16:
                return WidgetManagementScreenKt.navigationIcon(this.action, $composer, changed);
            case 17:
                return WidgetManagementScreenKt.topAppBar(this.action, $composer, changed);
            default:
                // Kind 18 and any other unmatched value, including negatives, draw the detox
                // screen back button.
                return DetoxScreenKt.invokeDetoxBackButton(this.action, $composer, changed);
        }
    }
}
