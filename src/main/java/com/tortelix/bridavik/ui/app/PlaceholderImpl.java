/*
 * Implements l8.m_2 without adding any fields, constructors or methods of its own.
 */
package com.tortelix.bridavik.ui.app;

public final class PlaceholderImpl implements l8.m_2 {
}
