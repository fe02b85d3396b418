/*
 * Shows the home startup cover as a full-size image cropped to fill its bounds, inside a
 * restartable Compose group. The composable folds the modifier's change state into a dirty mask.
 * It skips its body only when the modifier is known unchanged and the composer is skipping. In
 * either case it registers a restart that comes back through homeStartupCoverRestart with the
 * original masks plus the force bit.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.R;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;

public final class HomeStartupCoverKt {

    private static final kotlin.Unit homeStartupCoverRestart(
            Modifier modifier1,
            int flags1,
            int defaults2,
            Composer composer1,
            int changed
    ) {
        HomeStartupCover(modifier1, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags1 | 1), defaults2);
        return kotlin.Unit.INSTANCE;
    }

    public static final void HomeStartupCover(Modifier modifier1, Composer composer, int changed12, int defaults) {

        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(48418947);

        int dirty21 = changed12;
        dirty21 |= ((defaults & 1) != 0 ? 6 : ((changed12 & 6) == 0 ? ((composerImpl.changed(modifier1)) ? 4 : 2) | changed12 : changed12));

        // (dirty21 & 3) == 2 means the modifier slot's low bit is set and bit 0, the force bit, is
        // clear. A changed modifier (4) or a restart (bit 0) always runs the body.
        boolean shouldExecute = (dirty21 & 3) != 2 || !composerImpl.getSkipping();
        if (shouldExecute) {
            if ((defaults & 1) != 0) {
                modifier1 = androidx.compose.ui.Modifier.Companion;
            }

            // Full-size startup cover image from a drawable resource.
            androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.home_startup_cover, composerImpl, 0), null, modifier1.then(androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F)), null, androidx.compose.ui.layout.ContentScale.Companion.getCrop(), 0.0F, null, composerImpl, 24624, 104);

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Captures the modifier after defaulting but the original masks, so a restart with the
            // default bit set resets it to Modifier.Companion again.
            Modifier restartModifier = modifier1; scope.updateScope((restartComposer, restartChanged) -> homeStartupCoverRestart(restartModifier, changed12, defaults, restartComposer, restartChanged));
        }
    }

    public static kotlin.Unit invokeHomeStartupCover(Modifier modifier, int flags, int defaults, Composer composer, int changed) {
        return homeStartupCoverRestart(modifier, flags, defaults, composer, changed);
    }

}
