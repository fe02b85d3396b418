/*
 * Forwards a two-argument call to one of three target functions. Each target gets the same five
 * captured values (name, onAction, state, firstInt, secondInt), followed by the Composer and the
 * int from the call.
 */
package app.ui.screencomposers;

import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionAchievementPreviewKt;
import com.tortelix.bridavik.ui.features.home.components.TimeSelectionCardKt;
import com.tortelix.bridavik.ui.features.profile.components.SettingComponentsKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

// Several composable lambda bodies share this class; the selector picks the one to run.
public final class TwoArgScreenComposer implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final String name;
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * Despite its name, this holds a Modifier, passed third to every target.
     */
    public final Modifier state;
    public final int firstInt;
    public final int secondInt;

    /**
     * count is stored in firstInt and page in secondInt. Selectors 0 and 1 have their own cases,
     * and any other value runs timeSelectionCardContent.
     */
    public TwoArgScreenComposer(int count, int page, int selector, kotlin.jvm.functions.Function0 onAction, Modifier state, String name) {
        this.selector = selector;
        this.name = name;
        this.onAction = onAction;
        this.state = state;
        this.firstInt = count;
        this.secondInt = page;
    }

    /**
     * a is cast to Composer and b is unboxed from Integer, so a null b throws
     * NullPointerException. The target's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object a, Object b) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) a;
                int flags = (Integer) b;
                return SettingComponentsKt.profileHeaderCardScope(
                        name,
                        onAction,
                        state,
                        firstInt,
                        secondInt,
                        composer,
                        flags
                );
            }
            case 1: {
                Composer composer = (Composer) a;
                int flags = (Integer) b;
                return SubscriptionAchievementPreviewKt.invokePreviewFooter(
                        name,
                        onAction,
                        state,
                        firstInt,
                        secondInt,
                        composer,
                        flags
                );
            }
            default: {
                Composer composer = (Composer) a;
                int flags = (Integer) b;
                return TimeSelectionCardKt.timeSelectionCardContent(
                        name,
                        onAction,
                        state,
                        firstInt,
                        secondInt,
                        composer,
                        flags
                );
            }
        }
    }
}
