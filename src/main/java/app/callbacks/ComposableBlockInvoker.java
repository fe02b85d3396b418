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

import qe.c0_2;

import fe.a_2;
import fe.c_2;
import fe.e_2;
import fe.f_2;

import x1.g2_2;
import x1.l_2;
import x1.v0_2;
import x1.x0_2;

/**
 * Two-argument callback that forwards to one of several captured lambda bodies,
 * chosen by {@code selector}.
 */
public final class ComposableBlockInvoker
        implements e_2 {

    /**
     * Values 0 to 7 have their own case. Every other value, negative ones included, takes the
     * default branch.
     */
    public final int selector;
    /**
     * The four captured values are untyped. What each one must hold depends on the selector, since
     * every branch casts them differently.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Stores the selector without any check. quaternary is typed x0_2 here, which suits the
     * branches that cast it to x0_2. Branch 0 reads it as a Context and the default as a String,
     * so those use the String-first constructor.
     */
    public ComposableBlockInvoker(
            int selector,
            Object primary,
            Object secondary,
            Object tertiary,
            x0_2 quaternary
    ) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(
            Object first,
            Object second
    ) {
        // A value stored in the wrong slot is caught only here, as a ClassCastException when its
        // cast runs. Renumbering a case redirects every instance already built with that number.
        switch (selector) {
            case 0: {
                return WebViewScreenKt.scaffoldContent(
                        (String) primary,
                        (n_2) tertiary,
                        (String) secondary,
                        (Context) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            case 1: {
                return DopamineCheckinScreenKt.deleteDayAction(
                        (CustomCheckinViewModel) primary,
                        (LocalDate) secondary,
                        (c_2) tertiary,
                        (x0_2) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            case 2: {
                return DopamineCheckinScreenKt.checkinListContent(
                        (CustomCheckinUiState) primary,
                        (x0_2) secondary,
                        (x0_2) tertiary,
                        (x0_2) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            case 3: {
                return DopamineCheckinScreenKt.itemEditorConfirmButton(
                        (f_2) primary,
                        (x0_2) secondary,
                        (x0_2) tertiary,
                        (x0_2) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            // Unlike every other branch, first and second here are a TierOptionUi and a
            // PaywallSelectionSource, not an l_2 and an Integer. Callers must invoke this instance
            // with those two types or the cast fails.
            case 4: {
                return SubscriptionScreenKt.onTierOptionSelected(
                        (c0_2) secondary,
                        (x0_2) tertiary,
                        (BillingPaidActivationAdapter) quaternary,
                        (String) primary,
                        (TierOptionUi) first,
                        (PaywallSelectionSource) second
                );
            }
            case 5: {
                return ForumCreateEditPostScreenKt.createPostContent(
                        (ForumCreatePostViewModel) primary,
                        (a_2) secondary,
                        (x0_2) tertiary,
                        (g2_2) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            case 6: {
                return WheelTimePickerDialogKt.TimePickerContent(
                        (v0_2) primary,
                        (x0_2) secondary,
                        (v0_2) tertiary,
                        (x0_2) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            case 7: {
                return FeedbackScreenKt.renderSuccessDialog(
                        (FeedbackState) primary,
                        (c_2) secondary,
                        (a_2) tertiary,
                        (x0_2) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
            // tertiary must hold an Integer here. The String-first constructor takes it as Object,
            // so nothing checks it before this cast.
            default: {
                return CountdownCardKt.previewCountdownCard(
                        (String) primary,
                        (Integer) tertiary,
                        (String) secondary,
                        (String) quaternary,
                        (l_2) first,
                        (Integer) second
                );
            }
        }
    }

    /**
     * Parameters come in the order branch 0 and the default pass them on: primary, tertiary,
     * secondary, quaternary. The String fields it stores fit only selector 0 or a value outside 1
     * to 7.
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
     * Fixes selector to 4, whose branch reads exactly these four types.
     */
    public ComposableBlockInvoker(
            c0_2 secondary,
            BillingPaidActivationAdapter quaternary,
            String primary,
            x0_2 tertiary
    ) {
        this.selector = 4;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.primary = primary;
    }
}
