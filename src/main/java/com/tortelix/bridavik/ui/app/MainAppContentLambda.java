/*
 * Wraps a fixed set of app-level objects in a Kotlin two-argument function. When it is invoked
 * with a Compose Composer and an int, it forwards everything to one of two MainAppKt composables.
 * The constructor captures all the values once. Each invoke adds the Composer and int from that
 * call and returns whatever the chosen function returns. Both targets receive the same argument
 * list, so variant changes only which function runs.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.navigation.BottomNavigationManager;

import androidx.compose.material3.SnackbarHostState;

public final class MainAppContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * A value of 0 routes invoke to mainAppContent, and every other value routes to
     * mainAppScaffold.
     */
    public final int variant;
    public final AppNavigationState navigationState;
    public final MainAppObservedState observedState;
    public final androidx.navigation.NavHostController navController;
    public final SnackbarHostState widgetState;
    public final BottomNavigationManager bottomNavigationManager;
    public final MainAppViewModels viewModels;
    public final UserPreferencesRepository userPreferencesRepository;
    public final AppStartupSession.ForegroundSession foregroundSession;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Captured at construction and passed to the target unchanged, separate from the int that
     * arrives with each invoke call.
     */
    public final int changed;

    /**
     * The parameter order differs from the field order: variant comes last here but is stored
     * first. invoke reads only the fields, so the order of these assignments has no effect on
     * behaviour.
     */
    public MainAppContentLambda(AppNavigationState state, MainAppObservedState observedState, androidx.navigation.NavHostController navController,
            SnackbarHostState widgetState, BottomNavigationManager manager, MainAppViewModels models,
            UserPreferencesRepository repository, AppStartupSession.ForegroundSession session, kotlin.jvm.functions.Function1 callback,
            int changed, int variant) {
        this.variant = variant;
        navigationState = state;
        this.observedState = observedState;
        this.navController = navController;
        this.widgetState = widgetState;
        bottomNavigationManager = manager;
        viewModels = models;
        userPreferencesRepository = repository;
        foregroundSession = session;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    // The unboxing cast throws NullPointerException if changedValue is null and
                    // ClassCastException if it is not an Integer, before either target is called.
                    int intValue = (Integer) changedValue;
                    return MainAppKt.mainAppContent(navigationState, observedState, navController, widgetState,
                            bottomNavigationManager, viewModels, userPreferencesRepository, foregroundSession,
                            callback, changed, composer, intValue);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return MainAppKt.mainAppScaffold(navigationState, observedState, navController, widgetState,
                            bottomNavigationManager, viewModels, userPreferencesRepository, foregroundSession,
                            callback, changed, composer, intValue);
                }
        }
    }
}
