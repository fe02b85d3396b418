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
public final class ComposableSingletonsLambda2Adapter implements fe.e_2 {
   /**
    * Picks the target in invoke. Values 0 to 28 each have their own case, and any other value,
    * negative included, runs the default branch.
    */
   public final int variant;

   public ComposableSingletonsLambda2Adapter(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Object object;
      switch(this.variant) {
      // Cases 0 to 6 call emergency screen functions and the rest call forum functions.
      // Renumbering a case changes what every instance built with that number calls.
      case 0:
         object = ComposableSingletons$EmergencyHelpNextScreenKt.buildHelpNextTitleText((x1.l_2)first, (Integer)second);
         break;
      case 1:
         object = ComposableSingletons$EmergencyHelpNextScreenKt.buildHelpNextBackButton((x1.l_2)first, (Integer)second);
         break;
      case 2:
         object = ComposableSingletons$EmergencyHelpScreenKt.buildHelpEmptyContent((x1.l_2)first, (Integer)second);
         break;
      case 3:
         object = ComposableSingletons$EmergencyHelpScreenKt.buildHelpEmptyContentB((x1.l_2)first, (Integer)second);
         break;
      case 4:
         object = ComposableSingletons$EmergencyTopActivitiesScreenKt.buildTopActivitiesTitleText((x1.l_2)first, (Integer)second);
         break;
      case 5:
         object = ComposableSingletons$EmergencyTopActivitiesScreenKt.buildTopActivitiesBackButton((x1.l_2)first, (Integer)second);
         break;
      case 6:
         object = ComposableSingletons$LegacyEmergencyHelpContentKt.buildLegacyBackButton((x1.l_2)first, (Integer)second);
         break;
      case 7:
         object = ComposableSingletons$ForumNestedReplyCardKt.nestedDeleteContent((x1.l_2)first, (Integer)second);
         break;
      case 8:
         object = ComposableSingletons$ForumNestedReplyCardKt.nestedReportContent((x1.l_2)first, (Integer)second);
         break;
      case 9:
         object = ComposableSingletons$ForumReplyCardKt.replyDeleteContent((x1.l_2)first, (Integer)second);
         break;
      case 10:
         object = ComposableSingletons$ForumReplyCardKt.replyReportContent((x1.l_2)first, (Integer)second);
         break;
      // Unlike the other cases, first is an Integer and second a ForumPostUi here, so callers of
      // this variant pass arguments in a different shape.
      case 11:
         object = ForumPostGridKt.itemKey((Integer)first, (ForumPostUi)second);
         break;
      case 12:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.closeButtonContent((x1.l_2)first, (Integer)second);
         break;
      case 13:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.titleInputHintContent((x1.l_2)first, (Integer)second);
         break;
      case 14:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.shareHintContent((x1.l_2)first, (Integer)second);
         break;
      case 15:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.discardPromptContent((x1.l_2)first, (Integer)second);
         break;
      case 16:
         object = ComposableSingletons$ForumCreateEditPostScreenKt.draftNoticeContent((x1.l_2)first, (Integer)second);
         break;
      case 17:
         object = ComposableSingletons$ForumEditReplyScreenKt.editReplyTitleContent((x1.l_2)first, (Integer)second);
         break;
      case 18:
         object = ComposableSingletons$ForumEditReplyScreenKt.backButtonContent((x1.l_2)first, (Integer)second);
         break;
      case 19:
         object = ComposableSingletons$ForumEditReplyScreenKt.exitConfirmContent((x1.l_2)first, (Integer)second);
         break;
      case 20:
         object = ComposableSingletons$ForumEditReplyScreenKt.unsavedExitPromptContent((x1.l_2)first, (Integer)second);
         break;
      case 21:
         object = ComposableSingletons$ForumHomeScreenKt.postLabel((x1.l_2)first, (Integer)second);
         break;
      case 22:
         object = ComposableSingletons$ForumHomeScreenKt.sortLabel((x1.l_2)first, (Integer)second);
         break;
      case 23:
         object = ComposableSingletons$ForumHomeScreenKt.latestLabel((x1.l_2)first, (Integer)second);
         break;
      case 24:
         object = ComposableSingletons$ForumHomeScreenKt.hotLabel((x1.l_2)first, (Integer)second);
         break;
      case 25:
         object = ComposableSingletons$ForumHomeScreenKt.maxReplyLabel((x1.l_2)first, (Integer)second);
         break;
      case 26:
         object = ComposableSingletons$ForumMyContentScreenKt.myContentLabel((x1.l_2)first, (Integer)second);
         break;
      case 27:
         object = ComposableSingletons$ForumMyContentScreenKt.backButtonLabel((x1.l_2)first, (Integer)second);
         break;
      case 28:
         object = ComposableSingletons$ForumMyFavoritesScreenKt.myFavoritesLabel((x1.l_2)first, (Integer)second);
         break;
      // Reached for 29 and for every unlisted value, so an out-of-range variant calls the
      // favorites back button function instead of failing.
      default:
         object = ComposableSingletons$ForumMyFavoritesScreenKt.backButtonLabel((x1.l_2)first, (Integer)second);
      }

      return object;
   }
}
