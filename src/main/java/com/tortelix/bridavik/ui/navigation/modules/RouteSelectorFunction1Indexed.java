/*
 * Supplies a one-argument Kotlin function that calls one of 30 static helpers across the home, Im2
 * conversation, other-activity and primary audio and video navigation classes. The stored index
 * chooses both the helper and the cast applied to the untyped argument, and the helper's return
 * value is passed straight back.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function1;
import l8.d0_2;
import l8.i_2;
import l8.n0_2;

public final class RouteSelectorFunction1Indexed implements Function1 {
    /**
     * Determines both the target and the expected argument type, and stays fixed for the
     * instance's lifetime because the field is final.
     */
    public final int index;

    public RouteSelectorFunction1Indexed(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Index 0 is the only HomeNavigationModule target here, and it casts to d0_2, so
                // any other argument type throws ClassCastException.
                return HomeNavigationModule.navigateHomeInclusivePopUp((d0_2) obj);
            case 1:
                return Im2ConversationNavigationModule.im2FirstArgument((i_2) obj);
            case 2:
                return Im2ConversationNavigationModule.im2SecondArgument((i_2) obj);
            case 3:
                return Im2ConversationNavigationModule.im2ThirdArgument((i_2) obj);
            case 4:
                return Im2ConversationNavigationModule.im2FourthArgument((i_2) obj);
            case 5:
                return Im2ConversationNavigationModule.im2FifthArgument((i_2) obj);
            case 6:
                // Indexes 6 and 7 break the run of i_2 arguments: 6 casts to n0_2 and 7 to d0_2.
                // As a result, the Im2 argument helpers resume at 8 with im2SixthArgument.
                return Im2ConversationNavigationModule.im2PopUpTo((n0_2) obj);
            case 7:
                return Im2ConversationNavigationModule.im2NavigationOptions((d0_2) obj);
            case 8:
                return Im2ConversationNavigationModule.im2SixthArgument((i_2) obj);
            case 9:
                return Im2ConversationNavigationModule.im2SeventhArgument((i_2) obj);
            case 10:
                return Im2ConversationNavigationModule.im2EighthArgument((i_2) obj);
            case 11:
                return Im2ConversationNavigationModule.im2NinthArgument((i_2) obj);
            case 12:
                return Im2ConversationNavigationModule.im2TenthArgument((i_2) obj);
            case 13:
                return Im2ConversationNavigationModule.im2EleventhArgument((i_2) obj);
            case 14:
                return Im2ConversationNavigationModule.im2TwelfthArgument((i_2) obj);
            // From 15 on, every case casts to i_2, grouped by owning class: 15 to 22 in
            // OtherActivityNavigation, 23 to 26 in PrimaryAudioActivityRoutes and the rest in
            // PrimaryVideoActivityRoutes.
            case 15:
                return OtherActivityNavigation.chooseYourPathPlayNumberArgument((i_2) obj);
            case 16:
                return OtherActivityNavigation.chooseYourPathNameArgument((i_2) obj);
            case 17:
                return OtherActivityNavigation.successStoryPlayNumberArgument((i_2) obj);
            case 18:
                return OtherActivityNavigation.biographyPlayNumberArgument((i_2) obj);
            case 19:
                return OtherActivityNavigation.biographyNameArgument((i_2) obj);
            case 20:
                return OtherActivityNavigation.successStoryNameArgument((i_2) obj);
            case 21:
                return OtherActivityNavigation.successStoryDefaultPlayNumberArgument((i_2) obj);
            case 22:
                return OtherActivityNavigation.successStoryDefaultNameArgument((i_2) obj);
            case 23:
                return PrimaryAudioActivityRoutes.sleepSoundPlayNumberArgument((i_2) obj);
            case 24:
                return PrimaryAudioActivityRoutes.sleepSoundIdArgument((i_2) obj);
            case 25:
                return PrimaryAudioActivityRoutes.gainWisdomPlayNumberArgument((i_2) obj);
            case 26:
                return PrimaryAudioActivityRoutes.gainWisdomIdArgument((i_2) obj);
            case 27:
                return PrimaryVideoActivityRoutes.primaryVideoFirstArgument((i_2) obj);
            case 28:
                return PrimaryVideoActivityRoutes.primaryVideoSecondArgument((i_2) obj);
            // Any index not listed above, such as 30 or -1, also ends up here and calls
            // primaryVideoThirdArgument.
            default:
                return PrimaryVideoActivityRoutes.primaryVideoThirdArgument((i_2) obj);
        }
    }
}
