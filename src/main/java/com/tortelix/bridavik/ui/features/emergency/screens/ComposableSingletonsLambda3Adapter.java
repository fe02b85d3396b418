/*
 * Routes a three-argument Kotlin function call to one of thirty static builders in the emergency
 * and forum screens, with the target fixed by the variant given at construction. Each target
 * receives a scope object, a Compose Composer and an Integer. Depending on the case, the scope is
 * cast to RowScope, to e1.f_2 or to androidx.compose.foundation.lazy.a_2, so the caller must
 * supply the scope type its variant expects. The class holds only the variant and returns each
 * target's result unchanged.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.forum.components.ComposableSingletons$ForumPostGridKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumCreateEditPostScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumEditReplyScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumMyFavoritesScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumNotificationScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumPostDetailComponentsKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumPostDetailScreenKt;

import kotlin.jvm.functions.Function3;

// Three-argument lambda whose target is chosen by variant.
public final class ComposableSingletonsLambda3Adapter implements Function3 {
   /**
    * Values 0 to 28 select the explicit cases; 29 and every value outside that range reach the
    * default branch.
    */
   public final int variant;

   public ComposableSingletonsLambda3Adapter(int variant) {
      this.variant = variant;
   }

   /**
    * Argument order is fixed: scope, then Composer, then Integer. A non-null argument that does
    * not match the type its case casts to throws ClassCastException before any builder runs.
    */
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      Object object;
      switch(this.variant) {
      case 0:
         // Variants 0 and 1 go to legacy help content buttons, and variants 2 and 3 go to SOS
         // action-selection text buttons. All four cast the scope to RowScope.
         object = ComposableSingletons$LegacyEmergencyHelpContentKt.buildLegacyRetryButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 1:
         object = ComposableSingletons$LegacyEmergencyHelpContentKt.buildLegacyUnderstoodButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 2:
         object = ComposableSingletons$SosActionSelectionContentKt.buildSosNoActionTextButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 3:
         object = ComposableSingletons$SosActionSelectionContentKt.buildSosNoOperationTextButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 4:
         // Variants 4 and 5 are the forum post grid's empty-message and spacer content. Like
         // variants 10 and 11 below, they cast the scope to e1.f_2.
         object = ComposableSingletons$ForumPostGridKt.emptyGridMessageContent((e1.f_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 5:
         object = ComposableSingletons$ForumPostGridKt.gridSpacerContent((e1.f_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 6:
         // Variants 6 to 9 are the button pairs of the create/edit post and edit reply screens,
         // each taking a RowScope.
         object = ComposableSingletons$ForumCreateEditPostScreenKt.discardButtonContent((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 7:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.continueEditButtonContent((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 8:
         object = ComposableSingletons$ForumEditReplyScreenKt.leaveButtonContent((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 9:
         object = ComposableSingletons$ForumEditReplyScreenKt.continueEditButtonContent((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 10:
         // The home screen's footer and spacer items share the e1.f_2 scope type used by the grid
         // builders.
         object = ComposableSingletons$ForumHomeScreenKt.noMoreFooter((e1.f_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 11:
         object = ComposableSingletons$ForumHomeScreenKt.spacerItem((e1.f_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 12:
         // Variants 12 and 13, like 16, 20 and 21, are row buttons and cast the scope to RowScope.
         object = ComposableSingletons$ForumMyContentScreenKt.editButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 13:
         object = ComposableSingletons$ForumMyContentScreenKt.applyReviewButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 14:
         // The favorites items (14, 15), the notification items 17 to 19 and the post detail items
         // from 27 onward cast the scope to androidx.compose.foundation.lazy.a_2 rather than
         // RowScope.
         object = ComposableSingletons$ForumMyFavoritesScreenKt.favoritesItemContent((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 15:
         object = ComposableSingletons$ForumMyFavoritesScreenKt.noMoreFooter((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 16:
         object = ComposableSingletons$ForumNotificationScreenKt.readAllButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 17:
         object = ComposableSingletons$ForumNotificationScreenKt.systemNoticeItem((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 18:
         object = ComposableSingletons$ForumNotificationScreenKt.communityNoticeItem((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 19:
         object = ComposableSingletons$ForumNotificationScreenKt.dividedItemContent((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 20:
         object = ComposableSingletons$ForumNotificationScreenKt.viewWinnersButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 21:
         object = ComposableSingletons$ForumNotificationScreenKt.acknowledgeButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 22:
         // Variants 22 to 26 are post detail buttons, all taking a RowScope.
         object = ComposableSingletons$ForumPostDetailComponentsKt.editPostButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 23:
         object = ComposableSingletons$ForumPostDetailComponentsKt.applyReviewButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 24:
         object = ComposableSingletons$ForumPostDetailComponentsKt.cancelReportButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 25:
         object = ComposableSingletons$ForumPostDetailComponentsKt.submitReportButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 26:
         object = ComposableSingletons$ForumPostDetailComponentsKt.cancelDialogButton((RowScope)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 27:
         object = ComposableSingletons$ForumPostDetailScreenKt.noCommentsContent((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 28:
         object = ComposableSingletons$ForumPostDetailScreenKt.dividerItemContent((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      default:
         // Reached for 29 and for any out-of-range value. An unexpected variant therefore still
         // calls spacerItemContent and casts its scope to a_2.
         object = ComposableSingletons$ForumPostDetailScreenKt.spacerItemContent((androidx.compose.foundation.lazy.a_2)scope, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }

      return object;
   }
}
