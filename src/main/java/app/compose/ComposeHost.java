/*
 * Composable entry points that follow the restart-group protocol. Each one begins a group, skips
 * its body when the inputs are unchanged and the composer is skipping, then stores an update block
 * so the runtime can rerun it with the same arguments. RenderContent wraps its content in a
 * remembered block and hands it to RenderPlaceholder. RenderPlaceholder reads a Boolean from
 * defaultProvider and either invokes the content directly or shows it through ContentSwitcher with
 * the light and dark specs.
 */
package app.compose;

import app.dispatch2.ContentRestarter;

import common.ContentSwitcher;
import common.ContentWrapper;

import lambdas.GroupRestarter;

import runtime.ComposableBlock;
import runtime.ComposableBlocks;

import runtime3.DefaultProvider;
import runtime3.RecomposeContext;
import runtime3.RecomposeContextImpl;
import runtime3.RestartScope;

import ui.ElementModifier;
import ui.EmptyModifier;

public abstract class ComposeHost {
   /**
    * RenderPlaceholder reads this value as a Boolean to choose between direct and switched
    * rendering.
    */
   public static final DefaultProvider defaultProvider;

   static {
      defaultProvider = new DefaultProvider(DefaultFactoryLambda.INSTANCE);
   }

   public static final void RenderContent(ElementModifier modifier, ComposableBlock content, RecomposeContext composer, int changed) {
      RecomposeContextImpl composerImpl = (RecomposeContextImpl)composer;
      composerImpl.beginRestartGroup(2030306128);
      int dirty = changed | 0x36;
      // Skip when the inputs are unchanged
      if ((dirty & 0x2db) == 146 && composerImpl.isSkipping()) {
         composerImpl.skipToEnd();
      } else {
         RenderPlaceholder(ComposableBlocks.rememberBlock(composerImpl, -1412121685, new ContentWrapper(content, dirty)), composerImpl, 6);
         modifier = EmptyModifier.INSTANCE;
      }

      // A null scope means nothing can restart this group, so no update block is stored.
      RestartScope scope = composerImpl.finishRestartGroup();
      if (scope == null) {
         return;
      }

      // The restarter captures the original changed flags rather than dirty.
      scope.updateBlock = new GroupRestarter(modifier, content, changed, 2);
   }

   public static final void RenderPlaceholder(ComposableBlock content, RecomposeContext composer, int changed) {
      RecomposeContextImpl composerImpl = (RecomposeContextImpl)composer;
      composerImpl.beginRestartGroup(105277445);
      if ((changed & 11) == 2 && composerImpl.isSkipping()) {
         composerImpl.skipToEnd();
      } else if ((Boolean)composerImpl.consume(defaultProvider)) {
         composerImpl.beginReplaceGroup(274741234);
         content.invoke(composerImpl, 6);
         composerImpl.endGroup(false);
      } else {
         composerImpl.beginReplaceGroup(274740723);
         ContentSwitcher.show(SpecKeys.LIGHT, TextSpecs.lightSpec, SpecKeys.DARK, TextSpecs.darkSpec, ComposableBlocks.rememberBlock(composerImpl, -1138991995, new ContentWrapper(content, changed, 3)), composerImpl, 27696);
         composerImpl.endGroup(false);
      }

      RestartScope scope = composerImpl.finishRestartGroup();
      if (scope == null) {
         return;
      }

      scope.updateBlock = new ContentRestarter(content, changed, 9);
   }
}
