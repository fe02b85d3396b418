/*
 * Holds Im2ConversationListViewModel's fully qualified class name as a string map key, plus a
 * field typed to that class.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

public final class Im2ConversationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel";

  static Im2ConversationListViewModel keepFieldType;
}
