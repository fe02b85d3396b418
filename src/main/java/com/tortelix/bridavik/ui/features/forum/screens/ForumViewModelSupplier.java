/*
 * Turns a stored target into a zero-argument callback of the runtime2.Function0 type and
 * dispatches by selector to one of six actions: reading a value from a lazy list state, submitting
 * a new post or an edited reply, or refreshing unread counts, home posts or the user's content.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;

import lazylist.LazyListState;

public final class ForumViewModelSupplier implements runtime2.Function0 {
   public final int selector;
   /**
    * Holds a different type for each selector, so a target that does not match its selector's cast
    * fails with ClassCastException only when invoked, not at construction.
    */
   public final Object target;

   public ForumViewModelSupplier(Object target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.selector) {
      case 0:
         return ForumHomeScreenKt$ForumHomeScreen$4$1.invoke$lambda$2((LazyListState)this.target);
      case 1:
         return ForumCreateEditPostScreenKt.submitCreatePost((ForumCreatePostViewModel)this.target);
      case 2:
         return ForumEditReplyScreenKt.submitReply((ForumEditReplyViewModel)this.target);
      case 3:
         return ForumHomeScreenKt.refreshUnreadCount((ForumNotificationViewModel)this.target);
      case 4:
         return ForumHomeScreenKt.refreshPosts((ForumHomeViewModel)this.target);
      default:
         return ForumMyContentScreenKt.refreshContent((ForumMyContentViewModel)this.target);
      }
   }
}
