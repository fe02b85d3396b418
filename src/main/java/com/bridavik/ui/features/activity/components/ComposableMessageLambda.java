package com.bridavik.ui.features.activity.components;

import app.dispatch2.o1;

import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2ComposerReplyTarget;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageComposerKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;

import fe.a_2;
import fe.c_2;
import fe.e_2;
import fe.f_2;

import j2.s_2;

import java.util.List;
import java.util.Set;

import w2.g_2;

import x1.l_2;

/**
 * Five call shapes share six Object fields plus flag, changed and defaults. Each constructor sets
 * its own variant and fills the fields in its own order, so a field's type differs by variant. The
 * casts in invoke must mirror the matching constructor exactly.
 */
public final class ComposableMessageLambda implements e_2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object leading;
    public final Object middle;
    public final Object trailing;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Sets variant 3. message goes to primary and modifier to secondary. The three actions go to
     * leading, middle and trailing, and text to extra.
     */
    public ComposableMessageLambda(Im2Message message, boolean flag, s_2 modifier, a_2 firstAction, a_2 secondAction, a_2 thirdAction, String text, int changed, int defaults) {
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
     * Sets variant 0. navigationAction goes to leading, items to primary and titleContent to
     * secondary. firstSlot goes to middle, layoutValue to extra and secondSlot to trailing.
     */
    public ComposableMessageLambda(a_2 navigationAction, List items, e_2 titleContent, f_2 firstSlot, boolean flag, o1 layoutValue, f_2 secondSlot, int changed, int defaults) {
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
     * Sets variant 4. onChange goes to secondary, onSend to leading and modifier to middle.
     * replyTarget goes to trailing and placeholder to extra.
     */
    public ComposableMessageLambda(String text, e_2 onChange, a_2 onSend, s_2 modifier, Im2ComposerReplyTarget replyTarget, String placeholder, boolean flag, int changed, int defaults) {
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
     * Sets variant 1. onSelect is stored in extra and onDismiss in leading, while options go to
     * middle and selected to trailing.
     */
    public ComposableMessageLambda(String title, String message, Set options, String selected, boolean flag, c_2 onSelect, a_2 onDismiss, int changed, int defaults) {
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
     * Sets variant 2. title goes to leading, subtitle to primary and caption to secondary. icon
     * goes to middle, modifier to trailing and label to extra.
     */
    public ComposableMessageLambda(String title, String subtitle, String caption, g_2 icon, s_2 modifier, boolean flag, String label, int changed, int defaults) {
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
        // Every target receives changed and defaults as stored, then p1 cast to l_2, then p2
        // unboxed from Integer. A null p2 throws NullPointerException. Variant 4, and any value
        // outside 0 to 3, reaches messageComposerContent.
        switch (this.variant) {
            case 0:
                a_2 navigationAction = (a_2) this.leading;
                List items = (List) this.primary;
                e_2 titleContent = (e_2) this.secondary;
                f_2 firstSlot = (f_2) this.middle;
                o1 layoutValue = (o1) this.extra;
                f_2 secondSlot = (f_2) this.trailing;
                return ActivityDetailComponentsKt.pageScaffoldContent(navigationAction, items, titleContent, firstSlot, this.flag, layoutValue, secondSlot, this.changed, this.defaults, (l_2) p1, ((Integer) p2).intValue());
            case 1:
                return PeriodActionChooserDialogKt.periodActionChooserContent((String) this.primary, (String) this.secondary, (Set) this.middle, (String) this.trailing, this.flag, (c_2) this.extra, (a_2) this.leading, this.changed, this.defaults, (l_2) p1, ((Integer) p2).intValue());
            case 2:
                return ShareAchievementPosterKt.achievementPosterContent((String) this.leading, (String) this.primary, (String) this.secondary, (g_2) this.middle, (s_2) this.trailing, this.flag, (String) this.extra, this.changed, this.defaults, (l_2) p1, ((Integer) p2).intValue());
            case 3:
                return Im2MessageBubbleKt.messageBubbleLayout((Im2Message) this.primary, this.flag, (s_2) this.secondary, (a_2) this.leading, (a_2) this.middle, (a_2) this.trailing, (String) this.extra, this.changed, this.defaults, (l_2) p1, ((Integer) p2).intValue());
            default:
                return Im2MessageComposerKt.messageComposerContent((String) this.primary, (e_2) this.secondary, (a_2) this.leading, (s_2) this.middle, (Im2ComposerReplyTarget) this.trailing, (String) this.extra, this.flag, this.changed, this.defaults, (l_2) p1, ((Integer) p2).intValue());
        }
    }
}
