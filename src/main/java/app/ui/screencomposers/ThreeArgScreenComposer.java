/*
 * Forwards a three-argument call to one of 29 target functions, each of which takes the stored
 * name string, then a scope object, a Composer and an int. The selector stored at construction
 * decides which target runs. invoke casts the incoming arguments to the types that target expects,
 * unboxes the third to int, and returns the target's result unchanged. Both fields are final, so
 * one instance always sends the same name to the same target. The caller must pass a first
 * argument of the scope type the chosen case casts to, or the cast throws ClassCastException
 * before any target runs.
 */
package app.ui.screencomposers;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.a_2;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiReportComponentsKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewDebugSectionKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewProgressSectionKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.PermissionWarningsKt;
import com.tortelix.bridavik.ui.features.auth.components.ContentItemRendererKt;
import com.tortelix.bridavik.ui.features.auth.components.MainContentComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.ThemeSectionsKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterFieldsKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.SosActionSelectionContentKt;
import com.tortelix.bridavik.ui.features.home.components.TimePickerColumnKt;
import com.tortelix.bridavik.ui.features.home.components.TimeSelectionCardKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.profile.components.SettingComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermWeeklyReviewSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;

import xc.g0_2;

// Several composable lambda bodies share this class; the selector picks the one to run.
public final class ThreeArgScreenComposer implements kotlin.jvm.functions.Function3 {
    /**
     * Values 0 through 27 each have their own case. Every other int, negative ones included, falls
     * to the default branch, so an out-of-range value still renders builtinRowButtonLabel instead
     * of failing.
     */
    public final int selector;
    /**
     * Passed unchanged as the first argument to whichever target runs. It is never read or checked
     * here, so a null name reaches the target as null.
     */
    public final String name;

    /**
     * Parameters come name first and selector second, the reverse of the field order. For example,
     * new ThreeArgScreenComposer(s, 5) later calls progressButtonLabel with s.
     */
    public ThreeArgScreenComposer(String name, int selector) {
        this.selector = selector;
        this.name = name;
    }

    /**
     * Every branch follows one pattern. a is cast to that case's scope type and b to Composer, and
     * c is cast to Integer and auto-unboxed, so a null c throws NullPointerException and a
     * non-Integer c throws ClassCastException before the target is called.
     */
    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (selector) {
            case 0: {
                // ColumnScope is the scope for cases 0, 6, 9 through 12 and 16 through 18. A
                // caller holding a ColumnScope can only use those selectors.
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return SettingComponentsKt.profileHeaderCardContent(name, scope, composer, mask);
            }
            case 1: {
                // This is the only case whose first argument is cast to g0_2. Passing a RowScope
                // or ColumnScope with selector 1 fails the cast.
                g0_2 scope = (g0_2) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return DeepReflectionAiReportComponentsKt.aiReportItemContent(name, scope, composer, mask);
            }
            case 2: {
                // RowScope is the scope for cases 2 through 5, 14, 15, 19, 20, 22 through 25, 27
                // and the default branch, the largest group here.
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return RelapseRecoveryNextScreenKt.selectedActionButtonLabel(name, scope, composer, mask);
            }
            case 3: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return UnifiedRelapseRecoveryContentKt.actionChoiceLabel(name, scope, composer, mask);
            }
            case 4: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ActivityOverviewDebugSectionKt.debugButtonLabel(name, scope, composer, mask);
            }
            case 5: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ActivityOverviewProgressSectionKt.progressButtonLabel(name, scope, composer, mask);
            }
            case 6: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return PermissionWarningsKt.permissionDependencyWarningCardContent(name, scope, composer, mask);
            }
            case 7: {
                // u_2 is the scope type for cases 7, 8, 13 and 26.
                u_2 scope = (u_2) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ContentItemRendererKt.itemLabelContent(name, scope, composer, mask);
            }
            // This case uses the same target class and scope type as case 7 but a different
            // function, so only the selector tells the two apart.
            case 8: {
                u_2 scope = (u_2) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ContentItemRendererKt.itemTextContent(name, scope, composer, mask);
            }
            case 9: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                // Cases 9 and 10 both call into MainContentComponentsKt with a ColumnScope, and
                // cases 11 and 12 both call into ThemeSectionsKt. Swapping the selectors within a
                // pair changes which function renders without any cast failing.
                return MainContentComponentsKt.mainContentText(name, scope, composer, mask);
            }
            case 10: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return MainContentComponentsKt.mainContentLabel(name, scope, composer, mask);
            }
            case 11: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ThemeSectionsKt.invokeHabitsSectionCard(name, scope, composer, mask);
            }
            case 12: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ThemeSectionsKt.invokeHabitsSectionCardText(name, scope, composer, mask);
            }
            case 13: {
                u_2 scope = (u_2) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return AccountRegisterFieldsKt.passwordErrorText(name, scope, composer, mask);
            }
            case 14: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return EmergencyHelpScreenKt.confirmChoiceLabel(name, scope, composer, mask);
            }
            case 15: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return SosActionSelectionContentKt.startButtonLabel(name, scope, composer, mask);
            }
            case 16: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return TimePickerColumnKt.cardLabelContent(name, scope, composer, mask);
            }
            case 17: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return TimeSelectionCardKt.timeSelectionLabelContent(name, scope, composer, mask);
            }
            case 18: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return YearReasonsScreenKt.emptyStateCardContent(name, scope, composer, mask);
            }
            case 19: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return HomePrimaryRecommendationCardKt.recommendationButtonLabel(name, scope, composer, mask);
            }
            case 20: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return PeriodActionChooserDialogKt.periodActionTextButtonContent(name, scope, composer, mask);
            }
            case 21: {
                // This is the only case whose scope is cast to a_2.
                a_2 scope = (a_2) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return FeedbackConversationScreenKt.renderItemLabel(name, scope, composer, mask);
            }
            case 22: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return LongTermWeeklyReviewSectionsKt.renderButtonLabel(name, scope, composer, mask);
            }
            case 23: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                // Cases 22 and 23 call two different functions from LongTermWeeklyReviewSectionsKt
                // with the same argument types, as cases 24 and 25 do for ProactivePlanControlsKt.
                return LongTermWeeklyReviewSectionsKt.reviewActionButtonLabel(name, scope, composer, mask);
            }
            case 24: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ProactivePlanControlsKt.planButtonLabel(name, scope, composer, mask);
            }
            case 25: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return ProactivePlanControlsKt.planOptionLabel(name, scope, composer, mask);
            }
            case 26: {
                u_2 scope = (u_2) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return WebsiteBlockerDomainComponentsKt.domainItemContent(name, scope, composer, mask);
            }
            // Case 27 and the default branch call two different functions from
            // WidgetManagementScreenKt.
            case 27: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return WidgetManagementScreenKt.pinGuideButtonLabel(name, scope, composer, mask);
            }
            // Reached for selector 28 and for any value outside 0..27. a must still be a RowScope,
            // or the cast throws ClassCastException.
            default: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int mask = (Integer) c;
                return WidgetManagementScreenKt.builtinRowButtonLabel(name, scope, composer, mask);
            }
        }
    }
}
