/*
 * Holds the captured arguments for one of five composable restart functions and re-invokes that
 * function when called as a Function2. Each constructor sets kind, either fixed or passed in.
 * invoke switches on kind to pick the target. The arguments sit in three untyped slots, first,
 * second and third, whose types depend on kind, and invoke casts them back. The changed and
 * defaults ints are forwarded unchanged together with the Composer and flags that the caller
 * passes in.
 */
package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker;

import androidx.lifecycle.b1_2;

import com.tortelix.bridavik.core.designsystem.components.SettingSectionKt;
import com.tortelix.bridavik.domain.im2.model.Im2Conversation;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.components.MessageUiStatus;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

/**
 * Shared restart lambda for several composables; {@code kind} selects which one is invoked again
 * with the captured arguments.
 */
public final class WebsiteBlockerScreenLambda implements Function2 {
    /**
     * Value 0 restarts the website blocker screen, 1 the widget management screen, 2 the setting
     * section and 3 the conversation row. Any other value, including the 4 set by the status
     * constructor, reaches restartMessageStatus.
     */
    public final int kind;
    /**
     * Holds the callback for kinds 0, 1 and 4, the title for kind 2 and the conversation for kind
     * 3. second and third vary by kind in the same way, so each cast in invoke must match the
     * constructor that filled the slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * changed and defaults are never read here except to pass them, unaltered, as the fourth and
     * fifth arguments of whichever restart function is chosen.
     */
    public final int changed;
    public final int defaults;

    /**
     * Conversation-row form: fixes kind at 3 and stores the conversation, text and modifier in
     * first, second and third, the same order case 3 reads them back.
     */
    public WebsiteBlockerScreenLambda(Im2Conversation conversation, String text, Modifier modifier, int changed, int defaults) {
        kind = 3;
        first = conversation;
        this.second = text;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                {
                    Function0 callback = (Function0) first;
                    Modifier modifier = (Modifier) this.third;
                    WebsiteBlockerViewModel viewModel = (WebsiteBlockerViewModel) this.second;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return WebsiteBlockerScreenKt.restartWebsiteBlockerScreen(callback, modifier, viewModel, changed, defaults, composer, flags);
                }
            case 1:
                {
                    Function0 callback = (Function0) first;
                    Function1 handler = (Function1) this.third;
                    WidgetManagementViewModel viewModel = (WidgetManagementViewModel) this.second;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return WidgetManagementScreenKt.restartWidgetManagementScreen(callback, handler, viewModel, changed, defaults, composer, flags);
                }
            case 2:
                {
                    Modifier modifier = (Modifier) this.third;
                    String title = (String) first;
                    Function3 content = (Function3) this.second;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return SettingSectionKt.restartSettingSection(modifier, title, content, changed, defaults, composer, flags);
                }
            case 3:
                {
                    Im2Conversation conversation = (Im2Conversation) first;
                    String text = (String) this.second;
                    Modifier modifier = (Modifier) this.third;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return Im2ConversationRowKt.restartIm2ConversationRow(conversation, text, modifier, changed, defaults, composer, flags);
                }
            // Because this is the default branch rather than case 4, a kind outside 0 to 3 given
            // to the general constructor also ends up here. The slots are then cast to
            // MessageUiStatus, Function0 and Modifier.
            default:
                {
                    MessageUiStatus status = (MessageUiStatus) this.second;
                    Function0 callback = (Function0) first;
                    Modifier modifier = (Modifier) this.third;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return Im2MessageBubbleKt.restartMessageStatus(status, callback, modifier, changed, defaults, composer, flags);
                }
        }
    }

    /**
     * Message-status form: fixes kind at 4, with the callback in first and the status in second,
     * the reverse of the parameter order.
     */
    public WebsiteBlockerScreenLambda(MessageUiStatus status, Function0 callback, Modifier modifier, int changed, int defaults) {
        kind = 4;
        this.second = status;
        first = callback;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * General form, used for kinds 0 and 1. The view model goes to second and argument to third.
     * Kind 0 later reads third as a Modifier and kind 1 as a Function1, so the kind passed must
     * agree with the argument's real type.
     */
    public WebsiteBlockerScreenLambda(Function0 callback, Object argument, b1_2 viewModel, int changed, int defaults, int kind) {
        this.kind = kind;
        first = callback;
        third = argument;
        second = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Setting-section form: fixes kind at 2, with the title in first, the content lambda in second
     * and the modifier in third.
     */
    public WebsiteBlockerScreenLambda(Modifier modifier, String title, Function3 content, int changed, int defaults) {
        kind = 2;
        this.third = modifier;
        first = title;
        this.second = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
