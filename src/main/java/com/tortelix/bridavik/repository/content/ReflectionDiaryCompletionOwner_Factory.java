/*
 * Builds ReflectionDiaryCompletionOwner objects for Dagger from two providers, one for the
 * completion recorder and one for the upload trigger. create() stores the providers, get() pulls
 * one value from each and casts it, and newInstance() passes both to the constructor.
 */
package com.tortelix.bridavik.repository.content;

import com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder;
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReflectionDiaryCompletionOwner_Factory implements dagger.internal.Factory {
  private final Provider completionRecorderProvider;

  private final Provider completionUploadTriggerProvider;

  private ReflectionDiaryCompletionOwner_Factory(
      Provider completionRecorderProvider,
      Provider completionUploadTriggerProvider) {
    this.completionRecorderProvider = completionRecorderProvider;
    this.completionUploadTriggerProvider = completionUploadTriggerProvider;
  }

  @Override
  public ReflectionDiaryCompletionOwner get() {
    // Each call asks both providers again and constructs a new owner, so nothing is cached here;
    // any sharing comes from how the providers themselves are scoped.
    return newInstance((BehaviorCompletionRecorder) completionRecorderProvider.get(), (BehaviorCompletionUploadTrigger) completionUploadTriggerProvider.get());
  }

  public static ReflectionDiaryCompletionOwner_Factory create(
      Provider completionRecorderProvider,
      Provider completionUploadTriggerProvider) {
    return new ReflectionDiaryCompletionOwner_Factory(completionRecorderProvider, completionUploadTriggerProvider);
  }

  // Skips the providers entirely; the arguments go to the constructor in the same order.
  public static ReflectionDiaryCompletionOwner newInstance(
      BehaviorCompletionRecorder completionRecorder,
      BehaviorCompletionUploadTrigger completionUploadTrigger) {
    return new ReflectionDiaryCompletionOwner(completionRecorder, completionUploadTrigger);
  }
}
