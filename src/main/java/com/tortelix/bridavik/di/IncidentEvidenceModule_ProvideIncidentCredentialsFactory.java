package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentCredentials;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Has no dependencies, so one shared factory instance serves every caller.
 */
public final class IncidentEvidenceModule_ProvideIncidentCredentialsFactory implements Provider2<IncidentCredentials> {
  @Override
  public IncidentCredentials get() {
    return provideIncidentCredentials();
  }

  public static IncidentEvidenceModule_ProvideIncidentCredentialsFactory create() {
    // Returns the holder's instance instead of allocating a new one. The JVM creates it on first
    // use of InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static IncidentCredentials provideIncidentCredentials() {
    IncidentCredentials credentials = IncidentEvidenceModule.INSTANCE.provideIncidentCredentials();
    FlowStateKt.checkNotNull(credentials);
    return credentials;
  }

  /**
   * Class-holder idiom: INSTANCE is built lazily and thread-safely by class initialization.
   */
  public static final class InstanceHolder {
    static final IncidentEvidenceModule_ProvideIncidentCredentialsFactory INSTANCE = new IncidentEvidenceModule_ProvideIncidentCredentialsFactory();

    private InstanceHolder() {}
  }
}
