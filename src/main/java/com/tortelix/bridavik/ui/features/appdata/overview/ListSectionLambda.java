/*
 * Content lambda over a Context and a State that picks one of three composables by its type tag.
 * Tag 0 calls AppDataScreenKt.UsagePermissionItem in a LazyItemScope, tag 1 calls
 * PermissionManagementSectionKt.AnimatedUsageStatsContent with a u_2 receiver, and any other value
 * calls WebsiteBlockerScreenKt.privateDnsItem in a LazyItemScope. The context and state go first,
 * then the cast scope, the composer and the unboxed change flags.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;

import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;

import app.ui.transition.u_2;

import androidx.compose.runtime.State;

// ViewModel/Composable 绑定，UI screens
public final class ListSectionLambda implements kotlin.jvm.functions.Function3 {
    public final int type;
    public final Context context;
    public final State state;

    public ListSectionLambda(Context context, State state, int i) {
        this.type = i;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.type) {
            case 0:
                return AppDataScreenKt.UsagePermissionItem(this.context, this.state, (LazyItemScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 1:
                // The receiver is cast to u_2 rather than a lazy item scope, so this tag works
                // only from a caller that supplies that type.
                return PermissionManagementSectionKt.AnimatedUsageStatsContent(this.context, this.state, (u_2) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            default:
                return WebsiteBlockerScreenKt.privateDnsItem(this.context, this.state, (LazyItemScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
        }
    }
}
