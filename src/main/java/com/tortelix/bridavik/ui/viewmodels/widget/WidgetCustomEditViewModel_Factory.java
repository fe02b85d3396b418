package com.tortelix.bridavik.ui.viewmodels.widget;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.widget.data.WidgetConfigRepository;

import md.d_2;

/**
 * Builds a new WidgetCustomEditViewModel on every get(); nothing is cached here, so any scoping
 * comes from where this factory is used.
 */
public final class WidgetCustomEditViewModel_Factory implements d_2 {
  private final d_2 savedStateHandleProvider;

  private final d_2 repositoryProvider;

  private WidgetCustomEditViewModel_Factory(d_2 savedStateHandleProvider,
      d_2 repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetCustomEditViewModel get() {
    // The casts throw ClassCastException if a provider was wired to the wrong type.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (WidgetConfigRepository) repositoryProvider.get());
  }

  public static WidgetCustomEditViewModel_Factory create(
      d_2 savedStateHandleProvider,
      d_2 repositoryProvider) {
    return new WidgetCustomEditViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Plain constructor call for callers that already hold both dependencies.
   */
  public static WidgetCustomEditViewModel newInstance(SavedStateHandle savedStateHandle,
      WidgetConfigRepository repository) {
    return new WidgetCustomEditViewModel(savedStateHandle, repository);
  }
}
