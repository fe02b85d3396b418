/*
 * Pairs a fixed flag with an int value; UNSPECIFIED is not fixed and holds zero.
 */
package app.cache;

public final class SizeSpec {
   public static final SizeSpec UNSPECIFIED = new SizeSpec(false, 0);
   public final boolean fixed;
   public final int value;

   public SizeSpec(boolean fixed, int value) {
      this.fixed = fixed;
      this.value = value;
   }
}
