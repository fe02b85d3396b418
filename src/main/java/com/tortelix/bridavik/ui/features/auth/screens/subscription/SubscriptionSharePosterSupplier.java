package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import android.content.Context;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementForumDraft;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;

import fe.e_2;

import java.util.List;

import qe.c0_2;

import x1.x0_2;

/**
 * Both constructors reuse the same Object fields for different types. Id 0 stores a list,
 * callbacks and two states for the plan confirm click. Id 1 stores a coroutine scope, context,
 * palette and draft for sharing to the forum. invoke casts each field back according to its id, so
 * a field must only be read under the id that filled it.
 */
public final class SubscriptionSharePosterSupplier implements fe.a_2 {
    public final int $id;
    public final fe.a_2 arg$draft;
    public final Object arg$msg;
    public final rd.c_2 arg$onDismiss;
    public final Object arg$onText;
    public final Object arg$plan;
    public final Object arg$snackbar;

    public SubscriptionSharePosterSupplier(List list, e_2 function2, fe.a_2 function0, x0_2 mutableState, x0_2 mutableState2, fe.c_2 function1) {
        this.$id = 0;
        this.arg$plan = list;
        this.arg$onText = function2;
        this.arg$draft = function0;
        this.arg$snackbar = mutableState;
        this.arg$msg = mutableState2;
        this.arg$onDismiss = function1;
    }

    /**
     * Here arg$onDismiss receives an fe.f_2 instead of the fe.c_2 the first constructor stores.
     * Both fit the rd.c_2 field, and invoke casts it back to the type this id stored.
     */
    public SubscriptionSharePosterSupplier(fe.a_2 function0, c0_2 coroutineScope, Context context, t2.c_2 sharePalette, ShareAchievementForumDraft shareAchievementForumDraft, fe.f_2 function3) {
        this.$id = 1;
        this.arg$plan = coroutineScope;
        this.arg$onText = context;
        this.arg$snackbar = sharePalette;
        this.arg$msg = shareAchievementForumDraft;
        this.arg$onDismiss = function3;
        this.arg$draft = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return SubscriptionPlanContentKt.onConfirmClick((List) this.arg$plan, (e_2) this.arg$onText, this.arg$draft, (x0_2) this.arg$snackbar, (x0_2) this.arg$msg, (fe.c_2) this.arg$onDismiss);
            default:
                return ShareAchievementScreenKt.sharePosterToForumFromHost(this.arg$draft, (c0_2) this.arg$plan, (Context) this.arg$onText, (t2.c_2) this.arg$snackbar, (ShareAchievementForumDraft) this.arg$msg, (fe.f_2) this.arg$onDismiss);
        }
    }
}
