/*
 * Wraps a single enabled flag as a data class.
 */
package com.tortelix.bridavik.update

data class UpdateFeaturePolicy(val enabled: Boolean)
