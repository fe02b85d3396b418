/*
 * Binds a single int to a selector and acts as a two-argument composable callback. Each call casts
 * the first argument to a Composer, unboxes the second to an int, and passes the stored int, the
 * composer and that value to one of twenty-four render functions spread across the forum, home,
 * im2, leaderboard and profile packages. No other state is kept, so a given instance always calls
 * the same target with the same first argument.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroupScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterContentKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2OfficialBadgeKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardFeedbackContentKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveNotificationPermissionCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;

import androidx.compose.runtime.Composer;

public final class ForumSharedComponentLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Fixed at construction. Values 0 to 22 each map to a named case, and every other value,
    * including a negative one, goes to the official badge renderer in the default branch.
    */
   public final int selector;
   /**
    * Forwarded unchanged as the first argument of whichever target the selector picks; this class
    * never interprets it.
    */
   public final int param;

   /**
    * The int to forward comes first and the selector second, the reverse of field order. For
    * example, new ForumSharedComponentLambda(5, 2) stores param 5 and selector 2, so invoking it
    * calls renderQqGroupScreen(5, composer, value).
    */
   public ForumSharedComponentLambda(int param, int selector) {
      this.selector = selector;
      this.param = param;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      int selector = this.selector;
      Composer composer = (Composer)object;
      // A null second argument throws NullPointerException on unboxing, and a non-Composer first
      // argument throws ClassCastException, in both cases before any renderer runs.
      int value = (Integer)object2;
      switch(selector) {
      case 0:
         return ForumUserProfileScreenKt.renderProfileSection(this.param, composer, value);
      case 1:
         return BlockerGuideScreenKt.renderBlockerGuide(this.param, composer, value);
      case 2:
         return OfficialQqGroupScreenKt.renderQqGroupScreen(this.param, composer, value);
      case 3:
         // Selectors 3 to 5 call three different functions of SharePosterContentKt, each with the
         // same stored int.
         return SharePosterContentKt.renderPosterHeader(this.param, composer, value);
      case 4:
         return SharePosterContentKt.renderPosterBody(this.param, composer, value);
      case 5:
         return SharePosterContentKt.renderPosterFooter(this.param, composer, value);
      case 6:
         return HomePrimaryRecommendationCardKt.renderRecommendationCard(this.param, composer, value);
      case 7:
         return Im2AnnouncementScreenKt.renderAnnouncementList(this.param, composer, value);
      case 8:
         return Im2AnnouncementScreenKt.renderAnnouncementItem(this.param, composer, value);
      case 9:
         return Im2ConversationContentKt.renderConversationHeader(this.param, composer, value);
      case 10:
         return Im2ConversationContentKt.renderConversationInput(this.param, composer, value);
      case 11:
         return Im2GroupMembersScreenKt.renderMemberList(this.param, composer, value);
      case 12:
         return LeaderboardFeedbackContentKt.renderFeedbackContent(this.param, composer, value);
      case 13:
         return HomeContentManagementScreenKt.renderContentManagement(this.param, composer, value);
      case 14:
         return ProfileAnnualSurveyEditorKt.renderSurveyEditor(this.param, composer, value);
      case 15:
         return LongTermChangeScreenKt.renderLongTermChange(this.param, composer, value);
      case 16:
         return LongTermChangeSummaryCardKt.renderSummaryCard(this.param, composer, value);
      case 17:
         return ProactiveNotificationPermissionCardKt.renderPermissionCard(this.param, composer, value);
      case 18:
         return ShareAchievementScreenKt.renderShareAchievement(this.param, composer, value);
      case 19:
         return WebsiteBlockerDomainComponentsKt.renderDomainHeader(this.param, composer, value);
      case 20:
         return WebsiteBlockerDomainComponentsKt.renderDomainItem(this.param, composer, value);
      case 21:
         return Im2MessageBubbleKt.renderMessageBubble(this.param, composer, value);
      case 22:
         return Im2MessageBubbleKt.renderBubbleContent(this.param, composer, value);
      default:
         return Im2OfficialBadgeKt.renderOfficialBadge(this.param, composer, value);
      }
   }
}
