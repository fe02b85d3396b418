/*
 * Routes a two-argument Kotlin function call to one of thirty static builders in the emergency and
 * forum screens, chosen by the variant fixed at construction. Apart from variant 11, each target
 * receives the first argument cast to a Compose Composer and the second cast to an Integer, and
 * takes nothing else. This lets one class stand in for many small blocks. The adapter keeps no
 * other state: each invoke casts, forwards and returns whatever the target returns.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.forum.ForumPostUi;
import com.tortelix.bridavik.ui.features.forum.components.ComposableSingletons$ForumNestedReplyCardKt;
import com.tortelix.bridavik.ui.features.forum.components.ComposableSingletons$ForumReplyCardKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumPostGridKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumCreateEditPostScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumEditReplyScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumHomeScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ComposableSingletons$ForumMyFavoritesScreenKt;

// Two-argument lambda whose target is chosen by variant.
public final class ComposableSingletonsLambda2Adapter implements kotlin.jvm.functions.Function2 {
   /**
    * Set once in the constructor and read on every invoke. Values 0 to 28 map to the explicit
    * cases, and every other value, negative ones included, reaches the default branch.
    */
   public final int variant;

   public ComposableSingletonsLambda2Adapter(int variant) {
      this.variant = variant;
   }

   /**
    * The casts are checked only at run time. A non-null first argument that is not a Composer, or
    * a non-null second argument that is not an Integer, throws ClassCastException before the
    * target builder runs.
    */
   @Override
   public final Object invoke(Object first, Object second) {
      Object object;
      switch(this.variant) {
      case 0:
         // Variants 0 to 6 go to emergency builders: help-next (0, 1), help (2, 3), top activities
         // (4, 5) and legacy help content (6).
         object = ComposableSingletons$EmergencyHelpNextScreenKt.buildHelpNextTitleText((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 1:
         object = ComposableSingletons$EmergencyHelpNextScreenKt.buildHelpNextBackButton((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 2:
         object = ComposableSingletons$EmergencyHelpScreenKt.buildHelpEmptyContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 3:
         object = ComposableSingletons$EmergencyHelpScreenKt.buildHelpEmptyContentB((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 4:
         object = ComposableSingletons$EmergencyTopActivitiesScreenKt.buildTopActivitiesTitleText((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 5:
         object = ComposableSingletons$EmergencyTopActivitiesScreenKt.buildTopActivitiesBackButton((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 6:
         object = ComposableSingletons$LegacyEmergencyHelpContentKt.buildLegacyBackButton((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 7:
         // Variants 7 to 10 go to the forum reply cards. The nested card and the plain card each
         // get a delete variant and a report variant.
         object = ComposableSingletons$ForumNestedReplyCardKt.nestedDeleteContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 8:
         object = ComposableSingletons$ForumNestedReplyCardKt.nestedReportContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 9:
         object = ComposableSingletons$ForumReplyCardKt.replyDeleteContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 10:
         object = ComposableSingletons$ForumReplyCardKt.replyReportContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 11:
         // Variant 11 is the one case with a different argument shape. The first argument is cast
         // to Integer and the second to ForumPostUi, and the pair goes to ForumPostGridKt.itemKey
         // rather than to a content builder. A caller using this variant must pass the index first
         // and the post second, not a Composer.
         object = ForumPostGridKt.itemKey((Integer)first, (ForumPostUi)second);
         break;
      case 12:
         // Variants 12 to 28 map to forum screen builders, grouped by screen: create/edit post
         // (12-16), edit reply (17-20), home (21-25), my content (26, 27) and my favorites (28).
         object = ComposableSingletons$ForumCreateEditPostScreenKt.closeButtonContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 13:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.titleInputHintContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 14:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.shareHintContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 15:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.discardPromptContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 16:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.draftNoticeContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 17:
         object = ComposableSingletons$ForumEditReplyScreenKt.editReplyTitleContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 18:
         object = ComposableSingletons$ForumEditReplyScreenKt.backButtonContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 19:
         object = ComposableSingletons$ForumEditReplyScreenKt.exitConfirmContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 20:
         object = ComposableSingletons$ForumEditReplyScreenKt.unsavedExitPromptContent((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 21:
         object = ComposableSingletons$ForumHomeScreenKt.postLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 22:
         object = ComposableSingletons$ForumHomeScreenKt.sortLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 23:
         object = ComposableSingletons$ForumHomeScreenKt.latestLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 24:
         object = ComposableSingletons$ForumHomeScreenKt.hotLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 25:
         object = ComposableSingletons$ForumHomeScreenKt.maxReplyLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 26:
         object = ComposableSingletons$ForumMyContentScreenKt.myContentLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 27:
         object = ComposableSingletons$ForumMyContentScreenKt.backButtonLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      case 28:
         object = ComposableSingletons$ForumMyFavoritesScreenKt.myFavoritesLabel((androidx.compose.runtime.Composer)first, (Integer)second);
         break;
      default:
         // Reached for 29 and for any value outside 0..28. An unexpected variant therefore still
         // calls the favorites back-button builder instead of throwing.
         object = ComposableSingletons$ForumMyFavoritesScreenKt.backButtonLabel((androidx.compose.runtime.Composer)first, (Integer)second);
      }

      return object;
   }
}
