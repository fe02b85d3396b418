/*
 * Two constructors fill the same fields in different orders, and each one fixes the id. The
 * constructor used therefore decides whether invoke renders the payment channel option card
 * content (id 0) or a podium leaderboard user item (id 1). invoke forwards the captured values
 * plus the call's Composer and int.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardItemsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class SubscriptionLeaderboardBinder implements Function2 {
    public final int $id;
    public final String arg$entry;
    public final boolean arg$facing;
    public final Modifier arg$leading;
    public final int arg$pendingForumId;
    /**
     * Holds a Function0 when built by the first constructor and a GenericLeaderboardUser when
     * built by the second, and invoke casts it back according to the id.
     */
    public final Object arg$result;
    public final int arg$schedule;
    public final int arg$snackbar;

    public SubscriptionLeaderboardBinder(boolean z, String str, int i, Function0 function0, Modifier modifier2, int i2, int i3) {
        this.$id = 0;
        this.arg$facing = z;
        this.arg$entry = str;
        this.arg$pendingForumId = i;
        this.arg$result = function0;
        this.arg$leading = modifier2;
        this.arg$schedule = i2;
        this.arg$snackbar = i3;
    }

    /**
     * Here the int parameter goes to arg$pendingForumId and the modifier to arg$leading, matching
     * the order in which the podium item function takes them.
     */
    public SubscriptionLeaderboardBinder(GenericLeaderboardUser genericLeaderboardUser, int i, Modifier modifier2, String str, boolean z, int i2, int i3) {
        this.$id = 1;
        this.arg$result = genericLeaderboardUser;
        this.arg$leading = modifier2;
        this.arg$pendingForumId = i;
        this.arg$entry = str;
        this.arg$facing = z;
        this.arg$schedule = i2;
        this.arg$snackbar = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two targets take the captured values in different orders, so each branch lists them
        // to match its own callee. For example, the int comes third for the card content and
        // second for the podium item.
        switch (this.$id) {
            case 0:
                Function0 function0 = (Function0) this.arg$result;
                return SubscriptionPlanContentKt.payChannelOptionCardContent(this.arg$facing, this.arg$entry, this.arg$pendingForumId, function0, this.arg$leading, this.arg$schedule, this.arg$snackbar, (Composer) obj, ((Integer) obj2).intValue());
            default:
                GenericLeaderboardUser user = (GenericLeaderboardUser) this.arg$result;
                return LeaderboardItemsKt.invokePodiumUserItem(user, this.arg$pendingForumId, this.arg$leading, this.arg$entry, this.arg$facing, this.arg$schedule, this.arg$snackbar, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
