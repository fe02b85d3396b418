/*
 * Runs one of seven scoped composable bodies over a captured list. The list is passed first, then
 * the receiver, composer and unboxed flags. The variant fixed at construction chooses the body and
 * also how the receiver is cast: w_2 for codes 0 to 3, LazyItemScope for 4, and ColumnScope for 5
 * and any other value. The caller must therefore pair each variant with the matching receiver
 * type.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.ColumnScope;
import app.dispatch2.w_2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.auth.components.CommonComponentsKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;

import kotlin.jvm.functions.Function3;

import java.util.List;

// Scoped content lambda over a list; the variant selects the composable body to run.
public final class DeepReflectionScreensLambda implements Function3 {
    /**
     * List that is forwarded as-is to the selected body.
     */
    public final List items;
    public final int variant;

    /**
     * The argument named tables is stored as items and shared by all seven branches.
     */
    public DeepReflectionScreensLambda(List tables, int type) {
        this.variant = type;
        this.items = tables;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // A receiver of the wrong type throws ClassCastException at the cast. For example, passing
        // a ColumnScope with variant 0 fails.
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiVisualsKt.drawParticles(items, (w_2) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 1 -> {
                return Deep_reflectionCompleteScreenKt.renderStarfieldStars(items, (w_2) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 2 -> {
                return Deep_reflectionScreenKt.renderDeepReflectionContent(items, (w_2) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 3 -> {
                return CommonComponentsKt.invokeStarfieldBackgroundLambda(items, (w_2) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 4 -> {
                // Variant 4 is the only branch that takes a LazyItemScope receiver.
                return CourseScreenKt.invokeLeaderboardItems(items, (LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 5 -> {
                return CourseScreenKt.invokeLeaderboardSectionCard(items, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            // Codes 6 and above, and negatives, reach the trajectory table with a ColumnScope
            // receiver.
            default -> {
                return LongTermChangeScreenKt.trajectoryTableContent(items, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
        }
    }
}
