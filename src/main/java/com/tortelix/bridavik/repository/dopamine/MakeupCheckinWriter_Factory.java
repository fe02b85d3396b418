/*
 * Creates MakeupCheckinWriter objects for Dagger; with nine dependencies it is the widest factory
 * here. The dependencies are the reflection and check-in day repositories, the sync repository, a
 * behavior fact projection owner, a completion recorder and upload trigger, a behavior clock,
 * behavior capture and the makeup edit quota DAO. create() stores the providers, get() resolves
 * all nine in constructor order, and newInstance() runs the constructor. It shares the completion
 * recorder and upload trigger types with ReflectionDiaryCompletionOwner_Factory.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao;
import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.repository.behavior.BehaviorClock;
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder;
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger;
import com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionOwner;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MakeupCheckinWriter_Factory implements dagger.internal.Factory {
  // get() casts this to DopamineReflectionRepository, the same type that
  // DopamineReflectionRepository_Factory in this package produces.
  private final Provider reflectionRepositoryProvider;

  // get() casts this to DopamineCheckinDayRepository.
  private final Provider checkinDayRepositoryProvider;

  private final Provider syncRepositoryProvider;

  private final Provider factProjectionOwnerProvider;

  private final Provider completionRecorderProvider;

  private final Provider completionUploadTriggerProvider;

  // Supplies a BehaviorClock; because it is resolved on each get(), each writer receives whatever
  // clock instance the binding provides at that moment.
  private final Provider clockProvider;

  private final Provider behaviorCaptureProvider;

  // get() casts this to MakeupEditQuotaDao, the only DAO among the nine inputs.
  private final Provider quotaDaoProvider;

  // The constructor is reached only through create(); the field assignments follow the parameter
  // order one to one.
  private MakeupCheckinWriter_Factory(Provider reflectionRepositoryProvider,
      Provider checkinDayRepositoryProvider,
      Provider syncRepositoryProvider,
      Provider factProjectionOwnerProvider,
      Provider completionRecorderProvider,
      Provider completionUploadTriggerProvider,
      Provider clockProvider, Provider behaviorCaptureProvider,
      Provider quotaDaoProvider) {
    this.reflectionRepositoryProvider = reflectionRepositoryProvider;
    this.checkinDayRepositoryProvider = checkinDayRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.factProjectionOwnerProvider = factProjectionOwnerProvider;
    this.completionRecorderProvider = completionRecorderProvider;
    this.completionUploadTriggerProvider = completionUploadTriggerProvider;
    this.clockProvider = clockProvider;
    this.behaviorCaptureProvider = behaviorCaptureProvider;
    this.quotaDaoProvider = quotaDaoProvider;
  }

  @Override
  public MakeupCheckinWriter get() {
    // Resolves the nine providers left to right and builds a new writer on each call; a provider
    // whose value is not the expected type throws ClassCastException here.
    return newInstance((DopamineReflectionRepository) reflectionRepositoryProvider.get(), (DopamineCheckinDayRepository) checkinDayRepositoryProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorFactProjectionOwner) factProjectionOwnerProvider.get(), (BehaviorCompletionRecorder) completionRecorderProvider.get(), (BehaviorCompletionUploadTrigger) completionUploadTriggerProvider.get(), (BehaviorClock) clockProvider.get(), (BehaviorCapture) behaviorCaptureProvider.get(), (MakeupEditQuotaDao) quotaDaoProvider.get());
  }

  // The providers are captured but not called, so no dependency is created until get().
  public static MakeupCheckinWriter_Factory create(
      Provider reflectionRepositoryProvider,
      Provider checkinDayRepositoryProvider,
      Provider syncRepositoryProvider,
      Provider factProjectionOwnerProvider,
      Provider completionRecorderProvider,
      Provider completionUploadTriggerProvider,
      Provider clockProvider, Provider behaviorCaptureProvider,
      Provider quotaDaoProvider) {
    return new MakeupCheckinWriter_Factory(reflectionRepositoryProvider, checkinDayRepositoryProvider, syncRepositoryProvider, factProjectionOwnerProvider, completionRecorderProvider, completionUploadTriggerProvider, clockProvider, behaviorCaptureProvider, quotaDaoProvider);
  }

  // This is the typed entry to the constructor that get() uses; it can also build a writer
  // directly from dependencies that are already resolved.
  public static MakeupCheckinWriter newInstance(DopamineReflectionRepository reflectionRepository,
      DopamineCheckinDayRepository checkinDayRepository, SyncRepository syncRepository,
      BehaviorFactProjectionOwner factProjectionOwner,
      BehaviorCompletionRecorder completionRecorder,
      BehaviorCompletionUploadTrigger completionUploadTrigger, BehaviorClock clock,
      BehaviorCapture behaviorCapture, MakeupEditQuotaDao quotaDao) {
    return new MakeupCheckinWriter(reflectionRepository, checkinDayRepository, syncRepository, factProjectionOwner, completionRecorder, completionUploadTrigger, clock, behaviorCapture, quotaDao);
  }
}
