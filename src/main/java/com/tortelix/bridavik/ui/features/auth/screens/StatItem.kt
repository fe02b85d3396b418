/*
 * Pairs an icon string with a description as a plain value holder.
 */
package com.tortelix.bridavik.ui.features.auth.screens

data class StatItem(val icon: String, val description: String)
