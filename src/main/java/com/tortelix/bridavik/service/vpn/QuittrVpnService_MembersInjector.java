/*
 * Fills the runtimeFactory and vpnController fields of an existing QuittrVpnService from two
 * Dagger providers. create builds the injector, and injectMembers takes one value from each
 * provider and writes it through the static setters. Those setters can also be called directly
 * with values already in hand.
 */
package com.tortelix.bridavik.service.vpn;

public final class QuittrVpnService_MembersInjector implements dagger.MembersInjector {
  private final dagger.internal.Provider runtimeFactoryProvider;

  private final dagger.internal.Provider vpnControllerProvider;

  private QuittrVpnService_MembersInjector(
      dagger.internal.Provider runtimeFactoryProvider,
      dagger.internal.Provider vpnControllerProvider) {
    this.runtimeFactoryProvider = runtimeFactoryProvider;
    this.vpnControllerProvider = vpnControllerProvider;
  }

  public static dagger.MembersInjector create(
      dagger.internal.Provider runtimeFactoryProvider,
      dagger.internal.Provider vpnControllerProvider) {
    return new QuittrVpnService_MembersInjector(runtimeFactoryProvider, vpnControllerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped overload casts its argument, so passing anything but a QuittrVpnService throws
    // ClassCastException.
    injectMembers((QuittrVpnService) instance);
  }

  /**
   * Both providers are asked on every call, runtime factory first, so the fields get whatever each
   * provider returns at that moment, whether shared or new.
   */
  public void injectMembers(QuittrVpnService instance) {
    injectRuntimeFactory(instance, (VpnServiceRuntimeFactory) runtimeFactoryProvider.get());
    injectVpnController(instance, (VpnController) vpnControllerProvider.get());
  }

  public static void injectRuntimeFactory(QuittrVpnService instance,
      VpnServiceRuntimeFactory runtimeFactory) {
    instance.runtimeFactory = runtimeFactory;
  }

  public static void injectVpnController(QuittrVpnService instance, VpnController vpnController) {
    instance.vpnController = vpnController;
  }
}
