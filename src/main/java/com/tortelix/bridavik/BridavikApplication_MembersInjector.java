/*
 * Fills seven injectable fields of an already-created BridavikApplication from Dagger providers.
 * create is the only way to build the injector, because the constructor is private, and the seven
 * providers are kept exactly as given. Each injectMembers call asks every provider for a value
 * with get() and hands it to the matching static inject method, which assigns the application's
 * field directly. The static inject methods can also be called on their own to set a single field
 * without any provider.
 */
package com.tortelix.bridavik;

import com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;
import com.tortelix.bridavik.incident.IncidentWorkScheduler;
import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler;
import com.tortelix.bridavik.service.vpn.VpnController;

import dagger.MembersInjector;

import dagger.internal.Provider;

import androidx.hilt.work.HiltWorkerFactory;

/**
 * Populates the injectable fields of an existing BridavikApplication from seven providers. It never
 * constructs the application itself.
 */
public final class BridavikApplication_MembersInjector implements MembersInjector<BridavikApplication> {
  /**
   * The seven provider fields are set once by the constructor and are read only in injectMembers.
   */
  private final Provider<AppFirstOpenPaidActivationAdapter> appFirstOpenPaidActivationAdapterProvider;

  private final Provider<IncidentWorkScheduler> incidentWorkSchedulerProvider;

  private final Provider<PaidActivationCommandProcessor> paidActivationCommandProcessorProvider;

  private final Provider<PersonalizationConsentRepository> personalizationConsentRepositoryProvider;

  private final Provider<ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider;

  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  /**
   * Arguments are stored as given, so a null provider is noticed only when injectMembers calls get
   * on it.
   */
  private BridavikApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<VpnController> vpnControllerProvider, Provider<AppFirstOpenPaidActivationAdapter> appFirstOpenPaidActivationAdapterProvider, Provider<PaidActivationCommandProcessor> paidActivationCommandProcessorProvider, Provider<IncidentWorkScheduler> incidentWorkSchedulerProvider, Provider<ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider, Provider<PersonalizationConsentRepository> personalizationConsentRepositoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.appFirstOpenPaidActivationAdapterProvider = appFirstOpenPaidActivationAdapterProvider;
    this.paidActivationCommandProcessorProvider = paidActivationCommandProcessorProvider;
    this.incidentWorkSchedulerProvider = incidentWorkSchedulerProvider;
    this.proactiveProtectionSyncSchedulerProvider = proactiveProtectionSyncSchedulerProvider;
    this.personalizationConsentRepositoryProvider = personalizationConsentRepositoryProvider;
  }

  /**
   * Every argument is a Provider of a distinct type, so passing them in the wrong order fails to
   * compile instead of silently swapping dependencies.
   */
  public static MembersInjector<BridavikApplication> create(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<VpnController> vpnControllerProvider, Provider<AppFirstOpenPaidActivationAdapter> appFirstOpenPaidActivationAdapterProvider, Provider<PaidActivationCommandProcessor> paidActivationCommandProcessorProvider, Provider<IncidentWorkScheduler> incidentWorkSchedulerProvider, Provider<ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider, Provider<PersonalizationConsentRepository> personalizationConsentRepositoryProvider) {
    // Builds a new injector on every call; no instance is cached here.
    return (MembersInjector<BridavikApplication>)new BridavikApplication_MembersInjector(workerFactoryProvider, vpnControllerProvider, appFirstOpenPaidActivationAdapterProvider, paidActivationCommandProcessorProvider, incidentWorkSchedulerProvider, proactiveProtectionSyncSchedulerProvider, personalizationConsentRepositoryProvider);
  }

  /**
   * Each static inject method writes one field with no null check, so a null value is stored as
   * is, and a null application throws NullPointerException.
   */
  public static void injectAppFirstOpenPaidActivationAdapter(BridavikApplication application, AppFirstOpenPaidActivationAdapter appFirstOpenPaidActivationAdapter) {
    application.appFirstOpenPaidActivationAdapter = appFirstOpenPaidActivationAdapter;
  }

  public static void injectIncidentWorkScheduler(BridavikApplication application, IncidentWorkScheduler incidentWorkScheduler) {
    application.incidentWorkScheduler = incidentWorkScheduler;
  }

  public static void injectPaidActivationCommandProcessor(BridavikApplication application, PaidActivationCommandProcessor paidActivationCommandProcessor) {
    application.paidActivationCommandProcessor = paidActivationCommandProcessor;
  }

  public static void injectPersonalizationConsentRepository(BridavikApplication application, PersonalizationConsentRepository personalizationConsentRepository) {
    application.personalizationConsentRepository = personalizationConsentRepository;
  }

  public static void injectProactiveProtectionSyncScheduler(BridavikApplication application, ProactiveProtectionSyncScheduler proactiveProtectionSyncScheduler) {
    application.proactiveProtectionSyncScheduler = proactiveProtectionSyncScheduler;
  }

  public static void injectVpnController(BridavikApplication application, VpnController vpnController) {
    application.vpnController = vpnController;
  }

  public static void injectWorkerFactory(BridavikApplication application, HiltWorkerFactory workerFactory) {
    application.workerFactory = workerFactory;
  }

  /**
   * Fields are filled in a fixed order, worker factory first and personalization consent
   * repository last; if one provider's get throws, the fields before it stay set and the later
   * ones keep their earlier values.
   */
  public void injectMembers(BridavikApplication application) {
    // get runs on every injectMembers call, so whether two applications share one instance depends
    // on how each provider is scoped, not on this class.
    injectWorkerFactory(application, this.workerFactoryProvider.get());
    injectVpnController(application, this.vpnControllerProvider.get());
    injectAppFirstOpenPaidActivationAdapter(application, this.appFirstOpenPaidActivationAdapterProvider.get());
    injectPaidActivationCommandProcessor(application, this.paidActivationCommandProcessorProvider.get());
    injectIncidentWorkScheduler(application, this.incidentWorkSchedulerProvider.get());
    injectProactiveProtectionSyncScheduler(application, this.proactiveProtectionSyncSchedulerProvider.get());
    // Runs last, so this provider is consulted only after the six other fields are already set.
    injectPersonalizationConsentRepository(application, this.personalizationConsentRepositoryProvider.get());
  }
}
