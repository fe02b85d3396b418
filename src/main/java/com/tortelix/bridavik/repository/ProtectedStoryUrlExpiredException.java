/*
 * Signals an expired protected story URL as a checked IOException with a fixed message.
 */
package com.tortelix.bridavik.repository;

import java.io.IOException;

public final class ProtectedStoryUrlExpiredException extends IOException {
   public static final int $stable = 8;

   public ProtectedStoryUrlExpiredException() {
      super("Protected story URL expired");
   }
}
