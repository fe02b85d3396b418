/*
 * Exception carrying only a message; signals the launch session needs reauthentication.
 */
package com.tortelix.bridavik.domain.auth

internal class LaunchSessionReauthRequiredException(
    message: String,
) : Exception(message)
