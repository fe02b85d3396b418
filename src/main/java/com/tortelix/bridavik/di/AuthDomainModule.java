/*
 * Tells Hilt's singleton component to satisfy PhoneBindingGate with RequirePhoneBindingUseCase.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.domain.auth.PhoneBindingGate;
import com.tortelix.bridavik.domain.auth.RequirePhoneBindingUseCase;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AuthDomainModule {
    @Binds
    public abstract PhoneBindingGate bindPhoneBindingGate(RequirePhoneBindingUseCase impl);
}
