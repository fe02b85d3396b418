/*
 * Holds Im2ConversationViewModel's fully qualified class name as a string map key, plus a field
 * typed to that class.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

public final class Im2ConversationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel";

  static Im2ConversationViewModel keepFieldType;
}
