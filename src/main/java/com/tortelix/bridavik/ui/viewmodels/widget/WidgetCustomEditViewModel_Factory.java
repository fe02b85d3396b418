/*
 * Builds WidgetCustomEditViewModel instances for Dagger. create stores two providers. Each get
 * call pulls a SavedStateHandle and a WidgetConfigRepository from them and passes both to
 * newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.widget;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.widget.data.WidgetConfigRepository;

import dagger.internal.Provider;

public final class WidgetCustomEditViewModel_Factory implements dagger.internal.Factory {
  private final Provider savedStateHandleProvider;

  private final Provider repositoryProvider;

  private WidgetCustomEditViewModel_Factory(Provider savedStateHandleProvider,
      Provider repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetCustomEditViewModel get() {
    // The casts are needed because the providers are raw, so a provider that yields another type
    // fails here with a ClassCastException. A new view model is built on every call and nothing is
    // cached.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (WidgetConfigRepository) repositoryProvider.get());
  }

  public static WidgetCustomEditViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider repositoryProvider) {
    return new WidgetCustomEditViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static WidgetCustomEditViewModel newInstance(SavedStateHandle savedStateHandle,
      WidgetConfigRepository repository) {
    return new WidgetCustomEditViewModel(savedStateHandle, repository);
  }
}
