package com.tortelix.bridavik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the client used for protected media.
 */
@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface ProtectedMediaClient {}
