/*
 * Dagger members injector that fills CustomCountdownConfigActivity.widgetConfigRepository. create
 * wraps a provider. Each injectMembers call asks that provider for a repository and hands it to
 * the static injectWidgetConfigRepository, which assigns the field directly. That field must
 * therefore stay non-private and visible within this package.
 */
package com.tortelix.bridavik.widget.custom;

import com.tortelix.bridavik.widget.data.WidgetConfigRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CustomCountdownConfigActivity_MembersInjector implements dagger.MembersInjector {
  private final Provider widgetConfigRepositoryProvider;

  private CustomCountdownConfigActivity_MembersInjector(
      Provider widgetConfigRepositoryProvider) {
    this.widgetConfigRepositoryProvider = widgetConfigRepositoryProvider;
  }

  public void injectMembers(Object instance) {
    // This Object overload satisfies the raw MembersInjector interface, so passing any other type
    // throws ClassCastException.
    injectMembers((CustomCountdownConfigActivity) instance);
  }

  public void injectMembers(CustomCountdownConfigActivity instance) {
    // The provider is asked again on every injection, so its binding scope decides whether
    // separate activities share one repository.
    injectWidgetConfigRepository(instance, (WidgetConfigRepository) widgetConfigRepositoryProvider.get());
  }

  public static dagger.MembersInjector create(
      Provider widgetConfigRepositoryProvider) {
    return new CustomCountdownConfigActivity_MembersInjector(widgetConfigRepositoryProvider);
  }

  public static void injectWidgetConfigRepository(CustomCountdownConfigActivity instance,
      WidgetConfigRepository widgetConfigRepository) {
    instance.widgetConfigRepository = widgetConfigRepository;
  }
}
