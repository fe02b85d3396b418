/*
 * Supplies thirty builder blocks as a one-argument Function1: the variant fixed at construction
 * picks one block, and invoke() passes it the builder object. The builder is cast to one of three
 * types depending on the branch: l8.i_2 for most, n0_2 for variants 9, 25 and 27, and d0_2 for 14,
 * 26 and 28. A caller must therefore pair each variant with a builder of the matching type. The
 * delegate's return value is passed back unchanged.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import l8.d0_2;
import l8.n0_2;

public final class ScreenRouteSelector implements kotlin.jvm.functions.Function1 {
   // Selects which builder block invoke() delegates to
   public final int variant;

   public ScreenRouteSelector(int variant) {
      this.variant = variant;
   }

   /**
    * A builder of the wrong type for the chosen variant throws ClassCastException at the cast,
    * before the delegate runs; null passes the cast.
    */
   public Object invoke(Object builder) {
      switch(this.variant) {
      // Variants 0 to 5 map to activityArguments0 to 5, and 6 to 8 map to brainTrainingArguments0
      // to 2.
      case 0:
         return BasicActivityNavigation.activityArguments0((l8.i_2)builder);
      case 1:
         return BasicActivityNavigation.activityArguments1((l8.i_2)builder);
      case 2:
         return BasicActivityNavigation.activityArguments2((l8.i_2)builder);
      case 3:
         return BasicActivityNavigation.activityArguments3((l8.i_2)builder);
      case 4:
         return BasicActivityNavigation.activityArguments4((l8.i_2)builder);
      case 5:
         return BasicActivityNavigation.activityArguments5((l8.i_2)builder);
      case 6:
         return BrainTrainingNavigation.brainTrainingArguments0((l8.i_2)builder);
      case 7:
         return BrainTrainingNavigation.brainTrainingArguments1((l8.i_2)builder);
      case 8:
         return BrainTrainingNavigation.brainTrainingArguments2((l8.i_2)builder);
      // The calendar group spans 9 to 14: 9 and 14 use the two other builder types, while 10 to 13
      // give calendarArguments0 to 3.
      case 9:
         return CalendarNavigationModuleKt.calendarPopUpToOptions((n0_2)builder);
      case 10:
         return CalendarNavigationModuleKt.calendarArguments0((l8.i_2)builder);
      case 11:
         return CalendarNavigationModuleKt.calendarArguments1((l8.i_2)builder);
      case 12:
         return CalendarNavigationModuleKt.calendarArguments2((l8.i_2)builder);
      case 13:
         return CalendarNavigationModuleKt.calendarArguments3((l8.i_2)builder);
      case 14:
         return CalendarNavigationModuleKt.calendarNavOptions((d0_2)builder);
      // Variants 15 to 24 give coreArguments0 to 9 (the variant minus 15), and 25 to 28 alternate
      // between the n0_2 and d0_2 casts.
      case 15:
         return CoreNavigationModule.coreArguments0((l8.i_2)builder);
      case 16:
         return CoreNavigationModule.coreArguments1((l8.i_2)builder);
      case 17:
         return CoreNavigationModule.coreArguments2((l8.i_2)builder);
      case 18:
         return CoreNavigationModule.coreArguments3((l8.i_2)builder);
      case 19:
         return CoreNavigationModule.coreArguments4((l8.i_2)builder);
      case 20:
         return CoreNavigationModule.coreArguments5((l8.i_2)builder);
      case 21:
         return CoreNavigationModule.coreArguments6((l8.i_2)builder);
      case 22:
         return CoreNavigationModule.coreArguments7((l8.i_2)builder);
      case 23:
         return CoreNavigationModule.coreArguments8((l8.i_2)builder);
      case 24:
         return CoreNavigationModule.coreArguments9((l8.i_2)builder);
      case 25:
         return CoreNavigationModule.corePopUpToOptions0((n0_2)builder);
      case 26:
         return CoreNavigationModule.coreNavOptions0((d0_2)builder);
      case 27:
         return CoreNavigationModule.corePopUpToOptions1((n0_2)builder);
      case 28:
         return CoreNavigationModule.coreNavOptions1((d0_2)builder);
      // Variant 29 and any unlisted value give coreArguments10, cast to l8.i_2 like the other
      // argument blocks.
      default:
         return CoreNavigationModule.coreArguments10((l8.i_2)builder);
      }
   }
}
