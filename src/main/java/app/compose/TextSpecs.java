/*
 * Light and dark composable blocks, built once at class load and passed to ContentSwitcher.
 */
package app.compose;

import runtime.ComposableBlock;

public abstract class TextSpecs {
   public static final ComposableBlock darkSpec;
   public static final ComposableBlock lightSpec;

   static {
      lightSpec = new ComposableBlock(SpecLambdas.LIGHT, false, -1734974782);
      darkSpec = new ComposableBlock(SpecLambdas.DARK, false, -587406881);
   }
}
