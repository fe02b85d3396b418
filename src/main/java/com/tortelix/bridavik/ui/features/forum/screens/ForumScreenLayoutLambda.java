/*
 * Captures the arguments of a forum layout call and replays them, together with the composer and
 * an unboxed int, whenever it is invoked. The selector picks the user profile content, the profile
 * post list, or the report dialog. The same two untyped slots hold a profile state and a modifier
 * for the first two targets, but two strings for the dialog.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import modifier.Modifier2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public final class ForumScreenLayoutLambda implements kotlin.jvm.functions.Function2 {
   public final int selector;
   public final Object state;
   public final Object secondary;
   public final Function1 content;
   public final Function0 primaryAction;
   public final Function0 secondaryAction;
   public final int changed;

   /**
    * Constructor order differs from field order: the selector is the last argument and changed the
    * one before it.
    */
   public ForumScreenLayoutLambda(Object state, Object secondary, Function1 content, Function0 primaryAction, Function0 secondaryAction, int changed, int selector) {
      this.selector = selector;
      this.state = state;
      this.secondary = secondary;
      this.content = content;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.selector) {
      case 0:
         return ForumUserProfileScreenKt.renderContent((UserProfileScreenState)this.state, (Modifier2)this.secondary, this.content, this.primaryAction, this.secondaryAction, this.changed, (Composer)composer, (Integer)flags);
      case 1:
         return ForumUserProfileScreenKt.renderPostList((UserProfileScreenState)this.state, (Modifier2)this.secondary, this.content, this.primaryAction, this.secondaryAction, this.changed, (Composer)composer, (Integer)flags);
      default:
         // Reached for selector 2 or for any value other than 0 and 1; state and secondary must
         // then both be String, or the cast throws.
         return ForumPostDetailComponentsKt.invokeForumReportDialog((String)this.state, (String)this.secondary, this.content, this.primaryAction, this.secondaryAction, this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
