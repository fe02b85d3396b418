/*
 * Supplies the key-set flag for ProfileAnnualSurveyViewModel by forwarding to KeyModule.provide().
 * create() always returns the one InstanceHolder instance, which is built when InstanceHolder is
 * first touched.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class ProfileAnnualSurveyViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileAnnualSurveyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileAnnualSurveyViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ProfileAnnualSurveyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileAnnualSurveyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
