/*
 * Builds an Im2MessageFacade from a message pager, a send coordinator and a read reporter. create
 * stores the three suppliers. get reads them in that order and has newInstance construct a new
 * facade from the results.
 */
package com.tortelix.bridavik.data.im2.repository;

import dagger.internal.Provider;

public final class Im2MessageFacade_Factory implements dagger.internal.Factory {
  private final Provider messagePagerProvider;
  private final Provider sendCoordinatorProvider;
  private final Provider readReporterProvider;

  private Im2MessageFacade_Factory(Provider messagePagerProvider,
      Provider sendCoordinatorProvider,
      Provider readReporterProvider) {
    this.messagePagerProvider = messagePagerProvider;
    this.sendCoordinatorProvider = sendCoordinatorProvider;
    this.readReporterProvider = readReporterProvider;
  }

  @Override
  public Im2MessageFacade get() {
    // Casting happens only at this call, so a wrongly typed binding is reported here as
    // ClassCastException, not when the factory is created.
    return newInstance((Im2MessagePager) messagePagerProvider.get(),
        (Im2SendCoordinator) sendCoordinatorProvider.get(), (Im2ReadReporter) readReporterProvider.get());
  }

  public static Im2MessageFacade_Factory create(Provider messagePagerProvider,
      Provider sendCoordinatorProvider,
      Provider readReporterProvider) {
    return new Im2MessageFacade_Factory(messagePagerProvider, sendCoordinatorProvider, readReporterProvider);
  }

  public static Im2MessageFacade newInstance(Im2MessagePager messagePager,
      Im2SendCoordinator sendCoordinator, Im2ReadReporter readReporter) {
    return new Im2MessageFacade(messagePager, sendCoordinator, readReporter);
  }
}
