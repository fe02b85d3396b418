/*
 * Serves three unrelated screen sections through one Function3. Each constructor stores its
 * arguments into the same untyped fields and fixes the selector, and invoke casts those fields
 * back to the types its target function expects. Selectors 0 and 1 treat the first call argument
 * as scaffold padding and render the my-content or post detail body. Selector 2 treats it as a
 * ColumnScope and renders the widget management countdown section. Field names match only one
 * layout, so which constructor was used determines what each field holds.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ui.animation.f0_2;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SnackbarHostState;

public final class ForumScreenRenderer implements Function3 {
    public final int selector;
    /**
     * The fields are shared across layouts: viewModel, for example, holds a
     * ForumPostDetailViewModel for selector 1, a MutableState for selector 0 and a
     * SnackbarHostState for selector 2.
     */
    public final Object primary;
    public final State header;
    public final Object viewModel;
    public final Function1 onAction;
    public final Object items;
    public final Object state;
    public final Object context;
    public final Object callback;
    public final MutableState onRetry;

    /**
     * Sets selector 1; items carries the List and callback carries the Function1 that
     * forumPostDetailContent receives.
     */
    public ForumScreenRenderer(f0_2 primary, MutableState header, ForumPostDetailViewModel viewModel, Function1 onAction, List items, MutableState state, MutableState context, Function1 callback, MutableState onRetry) {
        this.selector = 1;
        this.primary = primary;
        this.header = header;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.items = items;
        this.state = state;
        this.context = context;
        this.callback = callback;
        this.onRetry = onRetry;
    }

    /**
     * Sets selector 0; here items holds a Function2 and viewModel holds a MutableState, which
     * invoke casts back to Function2 and State.
     */
    public ForumScreenRenderer(ForumMyContentViewModel primary, MutableState header, MutableState state, MutableState context, Function1 onAction, Function1 callback, Function2 items, MutableState viewModel, MutableState onRetry) {
        this.selector = 0;
        this.primary = primary;
        this.header = header;
        this.state = state;
        this.context = context;
        this.onAction = onAction;
        this.callback = callback;
        this.items = items;
        this.viewModel = viewModel;
        this.onRetry = onRetry;
    }

    /**
     * Sets selector 2; the CoroutineScope goes into state and the Context into context, and two
     * MutableStates go into callback and items.
     */
    public ForumScreenRenderer(Function1 onAction, State header, WidgetPinHelper.SupportStatus primary, CoroutineScope state, Context context, MutableState onRetry, SnackbarHostState viewModel, MutableState callback, MutableState items) {
        this.selector = 2;
        this.onAction = onAction;
        this.header = header;
        this.primary = primary;
        this.state = state;
        this.context = context;
        this.onRetry = onRetry;
        this.viewModel = viewModel;
        this.callback = callback;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The Composer and Integer are unpacked before the switch, so every selector requires them
        // with the same types, and a null Integer throws.
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (this.selector) {
            case 0:
                // The first argument's type depends on the selector; passing a ColumnScope with
                // selector 0 or 1 throws ClassCastException.
                PaddingValues innerPadding = (PaddingValues) obj;
                return ForumMyContentScreenKt.renderMyContentScaffold((ForumMyContentViewModel) this.primary, this.header, (State) this.state, (State) this.context, this.onAction, (Function1) this.callback, (Function2) this.items, (State) this.viewModel, this.onRetry, innerPadding, composer, intValue);
            case 1:
                PaddingValues innerPadding2 = (PaddingValues) obj;
                return ForumPostDetailScreenKt.forumPostDetailContent((f0_2) this.primary, this.header, (ForumPostDetailViewModel) this.viewModel, this.onAction, (List) this.items, (State) this.state, (State) this.context, (Function1) this.callback, this.onRetry, innerPadding2, composer, intValue);
            default:
                // Only the third constructor leads here, since the constructors set no selector
                // other than 0, 1 and 2.
                ColumnScope scope = (ColumnScope) obj;
                return WidgetManagementScreenKt.customCountdownSection((Function1) this.onAction, this.header, (WidgetPinHelper.SupportStatus) this.primary, (CoroutineScope) this.state, (Context) this.context, this.onRetry, (SnackbarHostState) this.viewModel, (MutableState) this.callback, (MutableState) this.items, scope, composer, intValue);
        }
    }
}
