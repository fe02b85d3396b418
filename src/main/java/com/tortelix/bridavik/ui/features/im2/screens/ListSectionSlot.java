/*
 * Adapts three item bodies to one Function3 that receives a scope, a Composer and an Integer. Only
 * a single data value is captured. invoke reads it as a section header, a list ui state or a
 * mention picker state depending on classId, and casts p1 to the matching scope type.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.dispatch2.ButtonScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class ListSectionSlot implements Function3 {
    public final int classId;
    public final Object data;

    public ListSectionSlot(Object data, int classId) {
        this.classId = classId;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int intValue = ((Integer) p3).intValue();
        switch (this.classId) {
            case 0:
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                return Im2ConversationListScreenKt.renderStickyHeader((SectionHeaderData) this.data, scope, composer, intValue);
            case 1:
                LazyItemScope scope2 = (LazyItemScope) p1;
                Composer composer2 = (Composer) p2;
                return Im2ConversationMessagesKt.renderHistoryStatusItem((Im2ConversationListUiState) this.data, scope2, composer2, intValue);
            default:
                // Unlike the other two branches, p1 here is a ButtonScope rather than a
                // LazyItemScope, so an instance with this classId fails its cast if given a lazy
                // item scope.
                ButtonScope scope3 = (ButtonScope) p1;
                Composer composer3 = (Composer) p2;
                return Im2MentionPickerKt.loadMoreLabel((Im2MentionPickerState) this.data, scope3, composer3, intValue);
        }
    }
}
