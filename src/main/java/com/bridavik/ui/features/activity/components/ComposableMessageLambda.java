/*
 * Packs the many arguments of five composables into one Function2 so each can be invoked later
 * with just a Composer and an Integer. Each typed constructor fixes one variant from 0 to 4 and
 * spreads its arguments across the shared Object fields in its own order; invoke() switches on the
 * variant and casts the same fields back in that order. The flag, changed and defaults values go
 * to whichever call is chosen.
 */
package com.bridavik.ui.features.activity.components;

import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2ComposerReplyTarget;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageComposerKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import w2.g_2;

import androidx.compose.runtime.Composer;

public final class ComposableMessageLambda implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    /**
     * The Object fields are shared slots whose meaning depends on the variant, so a field is only
     * read through the mapping of the constructor that set it.
     */
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object leading;
    public final Object middle;
    public final Object trailing;
    public final Object extra;
    /**
     * changed and defaults are forwarded as the two trailing ints of each call, just before the
     * Composer and its Integer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 3: message in primary, modifier in secondary, the three actions in leading, middle
     * and trailing, and text in extra.
     */
    public ComposableMessageLambda(Im2Message message, boolean flag, Modifier modifier, Function0 firstAction, Function0 secondAction, Function0 thirdAction, String text, int changed, int defaults) {
        this.variant = 3;
        this.primary = message;
        this.flag = flag;
        this.secondary = modifier;
        this.leading = firstAction;
        this.middle = secondAction;
        this.trailing = thirdAction;
        this.extra = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0: the navigation action sits in leading, the items in primary, the padding in extra
     * and the second slot in trailing.
     */
    public ComposableMessageLambda(Function0 navigationAction, List items, Function2 titleContent, Function3 firstSlot, boolean flag, PaddingValues layoutValue, Function3 secondSlot, int changed, int defaults) {
        this.variant = 0;
        this.leading = navigationAction;
        this.primary = items;
        this.secondary = titleContent;
        this.middle = firstSlot;
        this.flag = flag;
        this.extra = layoutValue;
        this.trailing = secondSlot;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 4, served by the default branch: text, onChange, onSend, modifier, reply target and
     * placeholder fill primary, secondary, leading, middle, trailing and extra.
     */
    public ComposableMessageLambda(String text, Function2 onChange, Function0 onSend, Modifier modifier, Im2ComposerReplyTarget replyTarget, String placeholder, boolean flag, int changed, int defaults) {
        this.variant = 4;
        this.primary = text;
        this.secondary = onChange;
        this.leading = onSend;
        this.middle = modifier;
        this.trailing = replyTarget;
        this.extra = placeholder;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1: onSelect goes to extra and onDismiss to leading, and case 1 passes them from
     * those fields in its last two callback positions.
     */
    public ComposableMessageLambda(String title, String message, Set options, String selected, boolean flag, Function1 onSelect, Function0 onDismiss, int changed, int defaults) {
        this.variant = 1;
        this.primary = title;
        this.secondary = message;
        this.middle = options;
        this.trailing = selected;
        this.flag = flag;
        this.extra = onSelect;
        this.leading = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2: title lands in leading and subtitle in primary, and case 2 reads leading first,
     * restoring the title-then-subtitle order.
     */
    public ComposableMessageLambda(String title, String subtitle, String caption, g_2 icon, Modifier modifier, boolean flag, String label, int changed, int defaults) {
        this.variant = 2;
        this.leading = title;
        this.primary = subtitle;
        this.secondary = caption;
        this.middle = icon;
        this.trailing = modifier;
        this.flag = flag;
        this.extra = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each constructor sets a different variant from 0 to 4, so each case is reached by
        // exactly one constructor and the default branch serves variant 4.
        switch (this.variant) {
            case 0:
                Function0 navigationAction = (Function0) this.leading;
                List items = (List) this.primary;
                Function2 titleContent = (Function2) this.secondary;
                Function3 firstSlot = (Function3) this.middle;
                PaddingValues layoutValue = (PaddingValues) this.extra;
                Function3 secondSlot = (Function3) this.trailing;
                return ActivityDetailComponentsKt.pageScaffoldContent(navigationAction, items, titleContent, firstSlot, this.flag, layoutValue, secondSlot, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return PeriodActionChooserDialogKt.periodActionChooserContent((String) this.primary, (String) this.secondary, (Set) this.middle, (String) this.trailing, this.flag, (Function1) this.extra, (Function0) this.leading, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ShareAchievementPosterKt.achievementPosterContent((String) this.leading, (String) this.primary, (String) this.secondary, (g_2) this.middle, (Modifier) this.trailing, this.flag, (String) this.extra, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return Im2MessageBubbleKt.messageBubbleLayout((Im2Message) this.primary, this.flag, (Modifier) this.secondary, (Function0) this.leading, (Function0) this.middle, (Function0) this.trailing, (String) this.extra, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            default:
                return Im2MessageComposerKt.messageComposerContent((String) this.primary, (Function2) this.secondary, (Function0) this.leading, (Modifier) this.middle, (Im2ComposerReplyTarget) this.trailing, (String) this.extra, this.flag, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
