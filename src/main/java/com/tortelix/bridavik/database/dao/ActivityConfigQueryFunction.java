/*
 * Stores the arguments for one of two forwarded calls and runs that call when invoke receives the
 * last argument. The constructor used sets variant. The all-String constructor sets 0, and invoke
 * passes the strings plus the argument, cast to a9.a_2, to
 * DopamineActivityConfigDao_Impl.execUpdateByName. The typed constructor sets 1, and invoke passes
 * the objects plus the argument, cast to String, to ChooseYourPathPlayerScreenKt.onAnswerSelected.
 * Both paths share the Object fields, so the casts in invoke succeed only when the fields hold
 * what their constructor stored.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel;

import java.util.List;

public final class ActivityConfigQueryFunction implements fe.c_2 {
   // Selects which call invoke() forwards to.
   public final int variant;
   public final Object session;
   public final Object items;
   public final Object viewModel;
   public final int pageIndex;
   public final Object navigator;
   public final String configId;
   public final Object target;

   /**
    * Sets variant 0, and every Object field holds a String, which matches the String casts in case
    * 0.
    */
   public ActivityConfigQueryFunction(String configId, String session, String items, String viewModel, String navigator, String target, int pageIndex) {
      this.variant = 0;
      this.configId = configId;
      this.session = session;
      this.items = items;
      this.viewModel = viewModel;
      this.pageIndex = pageIndex;
      this.navigator = navigator;
      this.target = target;
   }

   /**
    * Sets variant 1, so invoke takes the default branch and casts the fields back to these
    * parameter types.
    */
   public ActivityConfigQueryFunction(h2.s_2 session, List items, PictureViewModel viewModel, int pageIndex, ActivityNavigationManager navigator, String configId, x1.v0_2 target) {
      this.variant = 1;
      this.session = session;
      this.items = items;
      this.viewModel = viewModel;
      this.pageIndex = pageIndex;
      this.navigator = navigator;
      this.configId = configId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         String sessionText = (String)this.session;
         String itemsText = (String)this.items;
         String viewModelText = (String)this.viewModel;
         String navigatorText = (String)this.navigator;
         String targetText = (String)this.target;
         a9.a_2 connection = (a9.a_2)argument;
         // configId is passed first and pageIndex fifth, between the view-model and navigator
         // strings, so the order differs from the constructor's.
         return DopamineActivityConfigDao_Impl.execUpdateByName(this.configId, sessionText, itemsText, viewModelText, this.pageIndex, navigatorText, targetText, connection);
      default:
         h2.s_2 sessionValue = (h2.s_2)this.session;
         List itemList = (List)this.items;
         PictureViewModel pictureViewModel = (PictureViewModel)this.viewModel;
         ActivityNavigationManager navigationManager = (ActivityNavigationManager)this.navigator;
         x1.v0_2 targetValue = (x1.v0_2)this.target;
         // The argument must be a String on this path, or the cast throws ClassCastException.
         String answer = (String)argument;
         return ChooseYourPathPlayerScreenKt.onAnswerSelected(sessionValue, itemList, pictureViewModel, this.pageIndex, navigationManager, this.configId, targetValue, answer);
      }
   }
}
