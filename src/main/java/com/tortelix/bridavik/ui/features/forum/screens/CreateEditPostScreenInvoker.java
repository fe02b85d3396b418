/*
 * Adapts a three-argument function call into one call of
 * ForumCreateEditPostScreenKt.createEditPostContent. It supplies the forum id, the create-post
 * view model, a category id string and nine state holders, all captured at construction. The
 * caller passes padding values, a Composer and a boxed integer, and invoke appends these after the
 * captured values. Nothing is computed here: the object keeps the captured values together until
 * it is invoked, which may happen many times.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;

import kotlin.jvm.functions.Function3;

public final class CreateEditPostScreenInvoker implements Function3 {

    /**
     * The only state field kept as MutableState; the other nine state holders arrive as
     * MutableState but are stored as read-only State.
     */
    public final MutableState $categoryError$delegate;
    public final String $categoryId;
    public final ForumCreatePostViewModel $createPostViewModel;
    public final State $errorMessages$delegate;
    public final State $imageUrls$delegate;
    public final State $isAnonymous$delegate;
    public final State $isSubmitting$delegate;
    public final State $linkUrls$delegate;
    public final State $pollQuestion$delegate;
    public final State $showDraftDialog$delegate;
    public final State $title$delegate;
    public final long $forumId;

    /**
     * Parameter order differs from field declaration order. invoke passes the captured values in
     * this constructor order, so reordering parameters here must be matched in the call below.
     */
    public CreateEditPostScreenInvoker(long j, ForumCreatePostViewModel forumCreatePostViewModel, MutableState mutableStateOf, MutableState mutableStateOf2, MutableState mutableStateOf3, String str, MutableState mutableStateOf4, MutableState mutableStateOf5, MutableState mutableStateOf6, MutableState mutableStateOf7, MutableState mutableStateOf8, MutableState mutableStateOf9) {
        this.$forumId = j;
        this.$createPostViewModel = forumCreatePostViewModel;
        this.$title$delegate = mutableStateOf;
        this.$isAnonymous$delegate = mutableStateOf2;
        this.$categoryError$delegate = mutableStateOf3;
        this.$categoryId = str;
        this.$imageUrls$delegate = mutableStateOf4;
        this.$linkUrls$delegate = mutableStateOf5;
        this.$pollQuestion$delegate = mutableStateOf6;
        this.$isSubmitting$delegate = mutableStateOf7;
        this.$errorMessages$delegate = mutableStateOf8;
        this.$showDraftDialog$delegate = mutableStateOf9;
    }

    /**
     * Each argument is cast to its expected type, so a wrong type throws ClassCastException and a
     * null third argument throws NullPointerException on unboxing. The Composer and the integer
     * are passed through unchanged, and the target's return value is returned as is.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues columnScope = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        return ForumCreateEditPostScreenKt.createEditPostContent(this.$forumId, this.$createPostViewModel, this.$title$delegate, this.$isAnonymous$delegate, this.$categoryError$delegate, this.$categoryId, this.$imageUrls$delegate, this.$linkUrls$delegate, this.$pollQuestion$delegate, this.$isSubmitting$delegate, this.$errorMessages$delegate, this.$showDraftDialog$delegate, columnScope, composer, iIntValue);
    }
}
