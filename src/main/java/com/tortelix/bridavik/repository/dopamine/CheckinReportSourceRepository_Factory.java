/*
 * Supplies CheckinReportSourceRepository instances for Dagger, wiring a reflection repository, a
 * custom check-in repository, the database and a relapse questionnaire cache into its constructor.
 * create() captures the four providers once and keeps them in final fields. Each get() call reads
 * every provider once, in constructor order, and passes the cast results through newInstance().
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireCache;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CheckinReportSourceRepository_Factory implements dagger.internal.Factory {
  // The Provider fields are raw, so nothing at compile time ties each one to the type that its
  // cast in get() expects.
  private final Provider reflectionRepositoryProvider;

  private final Provider customCheckinRepositoryProvider;

  private final Provider databaseProvider;

  private final Provider questionnaireCacheProvider;

  private CheckinReportSourceRepository_Factory(
      Provider reflectionRepositoryProvider,
      Provider customCheckinRepositoryProvider,
      Provider databaseProvider,
      Provider questionnaireCacheProvider) {
    this.reflectionRepositoryProvider = reflectionRepositoryProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.questionnaireCacheProvider = questionnaireCacheProvider;
  }

  @Override
  public CheckinReportSourceRepository get() {
    // The casts are positional and every field is a raw Provider. Swapping two providers in
    // create() still compiles, but it fails here with ClassCastException when get() runs.
    return newInstance((DopamineReflectionRepository) reflectionRepositoryProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get(), (BridavikDatabase) databaseProvider.get(), (RelapseQuestionnaireCache) questionnaireCacheProvider.get());
  }

  // This is the only way to obtain the factory, because the constructor is private; the argument
  // order follows the constructor's dependency order.
  public static CheckinReportSourceRepository_Factory create(
      Provider reflectionRepositoryProvider,
      Provider customCheckinRepositoryProvider,
      Provider databaseProvider,
      Provider questionnaireCacheProvider) {
    return new CheckinReportSourceRepository_Factory(reflectionRepositoryProvider, customCheckinRepositoryProvider, databaseProvider, questionnaireCacheProvider);
  }

  // get() delegates to this direct construction path; a caller that already holds the four
  // dependencies can use it without any provider.
  public static CheckinReportSourceRepository newInstance(
      DopamineReflectionRepository reflectionRepository,
      CustomCheckinRepository customCheckinRepository, BridavikDatabase database,
      RelapseQuestionnaireCache questionnaireCache) {
    return new CheckinReportSourceRepository(reflectionRepository, customCheckinRepository, database, questionnaireCache);
  }
}
