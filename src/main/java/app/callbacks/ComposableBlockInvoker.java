/*
 * Bundles an integer selector and up to four captured values into a two-argument callback, so one
 * class can stand in for several different functions. A constructor stores the selector and the
 * captured values. Each invoke call then switches on the selector, casts the fields and both call
 * arguments to the types the chosen target expects, and returns whatever that target returns. In
 * every branch except selector 4, the call arguments are a Composer and an Integer; selector 4
 * receives a TierOptionUi and a PaywallSelectionSource instead.
 */
package app.callbacks;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaywallSelectionSource;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.TierOptionUi;
import com.tortelix.bridavik.ui.features.forum.screens.ForumCreateEditPostScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.widget.common.CountdownCardKt;

import java.time.LocalDate;

import l8.n_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

/**
 * Two-argument callback that forwards to one of several captured lambda bodies,
 * chosen by {@code selector}.
 */
public final class ComposableBlockInvoker
        implements Function2 {

    /**
     * Picks the branch in invoke: values 0 through 7 have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int selector;
    /**
     * The captured slots are held as Object because their types differ per selector; for example,
     * primary is a String for selector 0 but a CustomCheckinViewModel for selector 1, so a slot's
     * meaning only makes sense together with selector.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Takes the fourth value already typed as MutableState, which matches the branches that cast
     * quaternary to MutableState (selectors 1, 2, 3, 6 and 7); selector 0, selector 4 and the
     * default branch cast that slot to other types.
     */
    public ComposableBlockInvoker(
            int selector,
            Object primary,
            Object secondary,
            Object tertiary,
            MutableState quaternary
    ) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Nothing checks types at construction, so a non-null value of the wrong type in any slot only
     * surfaces here, as a ClassCastException from the cast in the chosen branch.
     */
    @Override
    public final Object invoke(
            Object first,
            Object second
    ) {
        switch (selector) {
            case 0: {
                // Captured values go in the order primary, tertiary, secondary, quaternary rather
                // than field order; the default branch uses the same order.
                return WebViewScreenKt.scaffoldContent(
                        (String) primary,
                        (n_2) tertiary,
                        (String) secondary,
                        (Context) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            case 1: {
                return DopamineCheckinScreenKt.deleteDayAction(
                        (CustomCheckinViewModel) primary,
                        (LocalDate) secondary,
                        (Function1) tertiary,
                        (MutableState) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            case 2: {
                return DopamineCheckinScreenKt.checkinListContent(
                        (CustomCheckinUiState) primary,
                        (MutableState) secondary,
                        (MutableState) tertiary,
                        (MutableState) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            case 3: {
                return DopamineCheckinScreenKt.itemEditorConfirmButton(
                        (Function3) primary,
                        (MutableState) secondary,
                        (MutableState) tertiary,
                        (MutableState) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            case 4: {
                // The two call arguments here are domain values rather than a Composer and an
                // Integer, and they come after the four captured values, with secondary passed
                // first.
                return SubscriptionScreenKt.onTierOptionSelected(
                        (CoroutineScope) secondary,
                        (MutableState) tertiary,
                        (BillingPaidActivationAdapter) quaternary,
                        (String) primary,
                        (TierOptionUi) first,
                        (PaywallSelectionSource) second
                );
            }
            case 5: {
                return ForumCreateEditPostScreenKt.createPostContent(
                        (ForumCreatePostViewModel) primary,
                        (Function0) secondary,
                        (MutableState) tertiary,
                        (State) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            case 6: {
                return WheelTimePickerDialogKt.TimePickerContent(
                        (v0_2) primary,
                        (MutableState) secondary,
                        (v0_2) tertiary,
                        (MutableState) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            case 7: {
                return FeedbackScreenKt.renderSuccessDialog(
                        (FeedbackState) primary,
                        (Function1) secondary,
                        (Function0) tertiary,
                        (MutableState) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
            default: {
                // Reached for selector 8 and for every unlisted selector; here tertiary must hold
                // an Integer and quaternary a String.
                return CountdownCardKt.previewCountdownCard(
                        (String) primary,
                        (Integer) tertiary,
                        (String) secondary,
                        (String) quaternary,
                        (Composer) first,
                        (Integer) second
                );
            }
        }
    }

    /**
     * Parameter order mirrors the argument order of selector 0 and the default branch, and primary
     * and secondary are typed String because both of those branches cast them to String; the
     * selector comes last.
     */
    public ComposableBlockInvoker(
            String primary,
            Object tertiary,
            String secondary,
            Object quaternary,
            int selector
    ) {
        this.selector = selector;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }

    /**
     * Fixes selector at 4, so these four typed values always meet the branch that casts them to
     * exactly these types; note that the parameter order differs from both the field order and
     * that branch's argument order.
     */
    public ComposableBlockInvoker(
            CoroutineScope secondary,
            BillingPaidActivationAdapter quaternary,
            String primary,
            MutableState tertiary
    ) {
        this.selector = 4;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.primary = primary;
    }
}
