/*
 * Wires the makeup check-in view model to its reflection, check-in day, challenge, writer, user,
 * preferences, relapse event, questionnaire and catalog dependencies. Data moves one way: create()
 * captures the Providers, get() pulls a value from each, and newInstance() hands those values to
 * the constructor by position. Calls share no state except the final Provider references. The only
 * ordering needed is that create() runs before get().
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository;
import com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository;
import com.tortelix.bridavik.repository.dopamine.MakeupCheckinWriter;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

/**
 * Builds MakeupCheckinViewModel from nine dependencies, each fetched from its own Provider on every
 * get().
 */
public final class MakeupCheckinViewModel_Factory implements dagger.internal.Factory {
  /**
   * Fields are declared in the same order as the constructor and newInstance() parameters. Keeping
   * the three orders aligned is what makes the positional casts in get() line up.
   */
  private final Provider reflectionRepositoryProvider;

  /**
   * Second in every argument list; get() casts its value to DopamineCheckinDayRepository.
   */
  private final Provider checkinDayRepositoryProvider;

  private final Provider challengeRepositoryProvider;

  private final Provider makeupCheckinWriterProvider;

  private final Provider userManagerProvider;

  private final Provider appPreferencesProvider;

  /**
   * Named relapseEventsProvider, but get() casts its value to RelapseEventReadRepository, which
   * newInstance() receives as relapseEventsRepository.
   */
  private final Provider relapseEventsProvider;

  private final Provider questionnaireRepositoryProvider;

  /**
   * Last in every argument list; its value reaches the constructor as catalogRepository, typed
   * ActivityCatalogRepository.
   */
  private final Provider catalogRepositoryProvider;

  /**
   * Private, so instances come only from create(). The Provider values are stored, not called.
   */
  private MakeupCheckinViewModel_Factory(
      Provider reflectionRepositoryProvider,
      Provider checkinDayRepositoryProvider,
      Provider challengeRepositoryProvider,
      Provider makeupCheckinWriterProvider,
      Provider userManagerProvider,
      Provider appPreferencesProvider,
      Provider relapseEventsProvider,
      Provider questionnaireRepositoryProvider,
      Provider catalogRepositoryProvider) {
    this.reflectionRepositoryProvider = reflectionRepositoryProvider;
    this.checkinDayRepositoryProvider = checkinDayRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.makeupCheckinWriterProvider = makeupCheckinWriterProvider;
    this.userManagerProvider = userManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.relapseEventsProvider = relapseEventsProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public MakeupCheckinViewModel get() {
    // Each get() calls all nine Provider values in constructor order and builds a new view model. A Provider
    // yielding the wrong type throws ClassCastException here.
    return newInstance((DopamineReflectionRepository) reflectionRepositoryProvider.get(), (DopamineCheckinDayRepository) checkinDayRepositoryProvider.get(), (ChallengeRepository) challengeRepositoryProvider.get(), (MakeupCheckinWriter) makeupCheckinWriterProvider.get(), (UserManager) userManagerProvider.get(), (AppPreferences) appPreferencesProvider.get(), (RelapseEventReadRepository) relapseEventsProvider.get(), (RelapseQuestionnaireRepository) questionnaireRepositoryProvider.get(), (ActivityCatalogRepository) catalogRepositoryProvider.get());
  }

  /**
   * All nine arguments are untyped Provider values, so passing them in the wrong order still compiles
   * and then fails with ClassCastException on the first get().
   */
  public static MakeupCheckinViewModel_Factory create(
      Provider reflectionRepositoryProvider,
      Provider checkinDayRepositoryProvider,
      Provider challengeRepositoryProvider,
      Provider makeupCheckinWriterProvider,
      Provider userManagerProvider, Provider appPreferencesProvider,
      Provider relapseEventsProvider,
      Provider questionnaireRepositoryProvider,
      Provider catalogRepositoryProvider) {
    // Passes the arguments straight through to the private constructor, which assigns each one to
    // the field of the same name.
    return new MakeupCheckinViewModel_Factory(reflectionRepositoryProvider, checkinDayRepositoryProvider, challengeRepositoryProvider, makeupCheckinWriterProvider, userManagerProvider, appPreferencesProvider, relapseEventsProvider, questionnaireRepositoryProvider, catalogRepositoryProvider);
  }

  /**
   * Direct entry point that skips the Providers. Each parameter has a distinct type, so unlike
   * create(), a misordered call fails at compile time. Every call returns a new
   * MakeupCheckinViewModel.
   */
  public static MakeupCheckinViewModel newInstance(
      DopamineReflectionRepository reflectionRepository,
      DopamineCheckinDayRepository checkinDayRepository,
      ChallengeRepository challengeRepository, MakeupCheckinWriter makeupCheckinWriter,
      UserManager userManager, AppPreferences appPreferences,
      RelapseEventReadRepository relapseEventsRepository,
      RelapseQuestionnaireRepository questionnaireRepository,
      ActivityCatalogRepository catalogRepository) {
    // Passes the nine arguments through unchanged and in parameter order, and checks none of them
    // for null.
    return new MakeupCheckinViewModel(reflectionRepository, checkinDayRepository, challengeRepository, makeupCheckinWriter, userManager, appPreferences, relapseEventsRepository, questionnaireRepository, catalogRepository);
  }
}
