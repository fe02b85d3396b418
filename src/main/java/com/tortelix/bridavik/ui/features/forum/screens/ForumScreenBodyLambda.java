/*
 * Bundles a state object, a callback slot and a changed-flags int with a selector, and on each
 * call forwards them with the composer and an unboxed int to one of four forum render functions.
 * The stored fields are untyped, so each branch casts them to the types its target expects, and a
 * mismatch fails with ClassCastException only when the lambda is invoked.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.ForumNotificationUi;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumDraftImage;

import graphics.ImageVector;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;

public final class ForumScreenBodyLambda implements kotlin.jvm.functions.Function2 {
   public final int selector;
   public final Object state;
   public final Object callback;
   public final int changed;

   /**
    * The selector is the last argument here, after changed; for example, new
    * ForumScreenBodyLambda(s, c, 0, 2) renders the notification screen.
    */
   public ForumScreenBodyLambda(Object state, Object callback, int changed, int selector) {
      this.selector = selector;
      this.state = state;
      this.callback = callback;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.selector) {
      case 0:
         return ForumUserProfileScreenKt.renderHeader((UserProfileScreenState)this.state, (Function0)this.callback, this.changed, (Composer)composer, (Integer)flags);
      case 1:
         return ForumCreateEditPostScreenKt.renderDraftImageContent((ForumDraftImage)this.state, (Function0)this.callback, this.changed, (Composer)composer, (Integer)flags);
      case 2:
         return ForumNotificationScreenKt.renderNotificationScreen((ForumNotificationUi)this.state, (Function0)this.callback, this.changed, (Composer)composer, (Integer)flags);
      default:
         // In this branch the callback field holds an Integer rather than a Function0, and the
         // state holds an ImageVector.
         return ForumUserProfileScreenKt.renderPostStat((ImageVector)this.state, (Integer)this.callback, this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
