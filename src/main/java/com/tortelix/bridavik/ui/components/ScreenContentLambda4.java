/*
 * Packs four composable content bodies into one Function3. invoke receives a scope object, the
 * Composer and an Integer, casts the captured fields to the types the tagged branch needs, and
 * forwards everything to a dialog, a forum post item or a home recommendation card function. The
 * boolean is the only typed capture, and each target takes it at a different position. The two
 * constructors differ only in where the boolean appears among their parameters; both fill the same
 * fields.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.forum.ForumPostUi;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCallbacks;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationUiState;

import androidx.compose.runtime.Composer;

/**
 * Shared holder for several scoped composable content lambdas; switching_field selects
 * which captured body is invoked.
 */
public final class ScreenContentLambda4 implements kotlin.jvm.functions.Function3 {
    /**
     * 0 is the delete confirm dialog, 1 the report dialog and 2 the forum post detail item. Any
     * other value renders the home primary recommendation card.
     */
    public final int switching_field;
    /**
     * field1, field2, field4 and field5 change type with the tag. field2, for example, is a String
     * for tag 0, a MutableState for tag 1 and a Function1 for tag 2.
     */
    public final Object field1;
    public final Object field2;
    public final boolean field3;
    public final Object field4;
    public final Object field5;

    /**
     * Takes the boolean third. The Object arguments must be given in the order the chosen branch
     * reads field1, field2, field4 and field5.
     */
    public ScreenContentLambda4(Object obj, Object obj2, boolean z, Object obj3, Object obj4, int n) {
        this.switching_field = n;
        this.field1 = obj;
        this.field2 = obj2;
        this.field3 = z;
        this.field4 = obj3;
        this.field5 = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                {
                    String string2 = (String) this.field1;
                    String string3 = (String) this.field2;
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.field4;
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.field5;
                    // Tags 0, 1 and the default cast the first invoke argument to a1.a0_2, while
                    // tag 2 casts it to androidx.compose.foundation.lazy.a_2. The caller must
                    // therefore supply the scope kind that matches the tag.
                    a1.a0_2 scope = (a1.a0_2) obj;
                    Composer composer = (Composer) obj2;
                    int n = (Integer) obj3;
                    // The boolean goes third here, after both strings and before the two Function0
                    // callbacks.
                    return DeleteConfirmDialogKt.deleteConfirmDialogContent(string2, string3, this.field3, function0, function02, scope, composer, n);
                }
            case 1:
                {
                    String string2 = (String) this.field1;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.field2;
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.field4;
                    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.field5;
                    a1.a0_2 scope = (a1.a0_2) obj;
                    Composer composer = (Composer) obj2;
                    int n = (Integer) obj3;
                    // The boolean is passed second, between the text and the MutableState.
                    return ReportDialogKt.reportDialogContent(string2, this.field3, state, function0, function1, scope, composer, n);
                }
            case 2:
                {
                    ForumPostUi post = (ForumPostUi) this.field1;
                    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.field2;
                    ForumPostDetailViewModel viewModel = (ForumPostDetailViewModel) this.field4;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.field5;
                    androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                    Composer composer = (Composer) obj2;
                    int n = (Integer) obj3;
                    // The boolean follows the post and comes before the callback, view model and
                    // MutableState.
                    return ForumPostDetailScreenKt.forumPostDetailItemContent(post, this.field3, function1, viewModel, state, itemScope, composer, n);
                }
            default:
                {
                    HomePrimaryPresentation presentation = (HomePrimaryPresentation) this.field1;
                    HomePrimaryRecommendationCallbacks callbacks = (HomePrimaryRecommendationCallbacks) this.field2;
                    HomePrimaryIntent intent = (HomePrimaryIntent) this.field4;
                    HomeRecommendationUiState uiState = (HomeRecommendationUiState) this.field5;
                    a1.a0_2 scope = (a1.a0_2) obj;
                    Composer composer = (Composer) obj2;
                    int n = (Integer) obj3;
                    // The boolean is passed third, between the callbacks and the intent.
                    return HomePrimaryRecommendationCardKt.homePrimaryRecommendationCardContent(presentation, callbacks, this.field3, intent, uiState, scope, composer, n);
                }
        }
    }

    /**
     * Takes the boolean second, but writes the same fields as the first constructor, so its second
     * Object lands in field2.
     */
    public ScreenContentLambda4(Object obj, boolean z, Object obj2, Object obj3, Object obj4, int n) {
        this.switching_field = n;
        this.field1 = obj;
        this.field3 = z;
        this.field2 = obj2;
        this.field4 = obj3;
        this.field5 = obj4;
    }
}
