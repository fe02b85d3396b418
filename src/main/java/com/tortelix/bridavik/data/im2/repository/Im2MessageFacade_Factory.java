package com.tortelix.bridavik.data.im2.repository;

import md.d_2;

/**
 * Builds an Im2MessageFacade from the pager, send coordinator and read reporter suppliers.
 */
public final class Im2MessageFacade_Factory implements d_2 {
  private final d_2 messagePagerProvider;
  private final d_2 sendCoordinatorProvider;
  private final d_2 readReporterProvider;

  private Im2MessageFacade_Factory(d_2 messagePagerProvider,
      d_2 sendCoordinatorProvider,
      d_2 readReporterProvider) {
    this.messagePagerProvider = messagePagerProvider;
    this.sendCoordinatorProvider = sendCoordinatorProvider;
    this.readReporterProvider = readReporterProvider;
  }

  /**
   * Builds a new facade on every call. The suppliers are asked once each in field order, so a
   * failing supplier stops the later ones from being asked.
   */
  @Override
  public Im2MessageFacade get() {
    return newInstance((Im2MessagePager) messagePagerProvider.get(),
        (Im2SendCoordinator) sendCoordinatorProvider.get(), (Im2ReadReporter) readReporterProvider.get());
  }

  public static Im2MessageFacade_Factory create(d_2 messagePagerProvider,
      d_2 sendCoordinatorProvider,
      d_2 readReporterProvider) {
    return new Im2MessageFacade_Factory(messagePagerProvider, sendCoordinatorProvider, readReporterProvider);
  }

  public static Im2MessageFacade newInstance(Im2MessagePager messagePager,
      Im2SendCoordinator sendCoordinator, Im2ReadReporter readReporter) {
    return new Im2MessageFacade(messagePager, sendCoordinator, readReporter);
  }
}
