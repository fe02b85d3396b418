/*
 * Supplies IncidentCredentials from IncidentEvidenceModule without any inputs, so one shared
 * factory object serves all callers.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentCredentials;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentCredentialsFactory implements dagger.internal.Factory<IncidentCredentials> {
  @Override
  public IncidentCredentials get() {
    return provideIncidentCredentials();
  }

  public static IncidentEvidenceModule_ProvideIncidentCredentialsFactory create() {
    // With no constructor arguments, one factory is as good as another, so the holder's single
    // instance is returned every time.
    return InstanceHolder.INSTANCE;
  }

  public static IncidentCredentials provideIncidentCredentials() {
    IncidentCredentials credentials = IncidentEvidenceModule.INSTANCE.provideIncidentCredentials();
    Preconditions.checkNotNullFromProvides(credentials);
    return credentials;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, for example on the first create() call.
     * JVM class initialization makes this creation thread-safe.
     */
    static final IncidentEvidenceModule_ProvideIncidentCredentialsFactory INSTANCE = new IncidentEvidenceModule_ProvideIncidentCredentialsFactory();

    private InstanceHolder() {}
  }
}
