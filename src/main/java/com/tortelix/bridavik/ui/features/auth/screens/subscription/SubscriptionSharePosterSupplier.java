/*
 * Wraps one of two click handlers as a no-argument callback: the plan confirm action of the
 * subscription plan content (id 0) or posting a share poster to the forum from the share
 * achievement screen (id 1). Both constructors store their arguments in the same generic fields,
 * and invoke casts each field back to the type its branch expects.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import android.content.Context;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementForumDraft;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class SubscriptionSharePosterSupplier implements kotlin.jvm.functions.Function0 {
    public final int $id;
    public final kotlin.jvm.functions.Function0 arg$draft;
    public final Object arg$msg;
    /**
     * Holds the Function1 from the first constructor or the Function3 from the second. Both are
     * cast to rd.c_2 at construction, so an argument not of that type fails there with
     * ClassCastException.
     */
    public final rd.c_2 arg$onDismiss;
    public final Object arg$onText;
    public final Object arg$plan;
    public final Object arg$snackbar;

    public SubscriptionSharePosterSupplier(List list, Function2 function2, kotlin.jvm.functions.Function0 function0, MutableState mutableState, MutableState mutableState2, kotlin.jvm.functions.Function1 function1) {
        this.$id = 0;
        this.arg$plan = list;
        this.arg$onText = function2;
        this.arg$draft = function0;
        this.arg$snackbar = mutableState;
        this.arg$msg = mutableState2;
        this.arg$onDismiss = (rd.c_2) function1;
    }

    /**
     * The Function0 again goes to arg$draft, but the other arguments land in fields whose names
     * fit the first use: the scope in arg$plan, the context in arg$onText, the palette in
     * arg$snackbar and the draft in arg$msg.
     */
    public SubscriptionSharePosterSupplier(kotlin.jvm.functions.Function0 function0, CoroutineScope coroutineScope, Context context, t2.c_2 sharePalette, ShareAchievementForumDraft shareAchievementForumDraft, kotlin.jvm.functions.Function3 function3) {
        this.$id = 1;
        this.arg$plan = coroutineScope;
        this.arg$onText = context;
        this.arg$snackbar = sharePalette;
        this.arg$msg = shareAchievementForumDraft;
        this.arg$onDismiss = (rd.c_2) function3;
        this.arg$draft = function0;
    }

    @Override
    public final Object invoke() {
        // Each branch casts the shared fields back to its own types, so a field holds valid data
        // only for the id its constructor set.
        switch (this.$id) {
            case 0:
                return SubscriptionPlanContentKt.onConfirmClick((List) this.arg$plan, (Function2) this.arg$onText, this.arg$draft, (MutableState) this.arg$snackbar, (MutableState) this.arg$msg, (kotlin.jvm.functions.Function1) this.arg$onDismiss);
            default:
                return ShareAchievementScreenKt.sharePosterToForumFromHost(this.arg$draft, (CoroutineScope) this.arg$plan, (Context) this.arg$onText, (t2.c_2) this.arg$snackbar, (ShareAchievementForumDraft) this.arg$msg, (kotlin.jvm.functions.Function3) this.arg$onDismiss);
        }
    }
}
