/*
 * Calls one of four container composables, passing a captured content function along with the
 * scope, composer and flags. The variant fixed at construction chooses the container. The first
 * invoke argument is cast to a different scope type depending on the branch, so the caller must
 * supply a receiver that matches the variant.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.core.designsystem.components.SettingSectionKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;

import kotlin.jvm.functions.Function3;

// Wraps nested content; the variant selects the container composable body.
public final class DeepReflectionDetailLambda implements Function3 {
    /**
     * Inner content function that is handed to the container, which can then place it inside its
     * own layout.
     */
    public final Function3 content;
    public final int variant;

    /**
     * The content function comes first and the variant code second.
     */
    public DeepReflectionDetailLambda(Function3 function3, int type) {
        this.variant = type;
        this.content = function3;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // A wrong scope type or a non-Integer flag argument throws ClassCastException when it is
        // cast.
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiVisualsKt.layoutNeonPanelContent(content, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 1 -> {
                // Variant 1 is the only branch that treats the first argument as PaddingValues.
                // All others expect a ColumnScope.
                return AppDetailScreenKt.appDetailContent(content, (PaddingValues) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 2 -> {
                return LongTermChangeScreenKt.sectionCardContent(content, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            default -> {
                return SettingSectionKt.renderSettingSection(content, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
        }
    }
}
