/*
 * Holds the arguments of either a lazy row or a toggle so that the composable call can be re-run
 * with a new Composer. The two public constructors fix mode and pack their parameters into shared,
 * loosely typed slots. invoke reads mode, casts each slot back to the type the target call needs,
 * and passes them on with the composer.
 */
package ui.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.gestures.FlingHandler
import app.graphics.Glyph
import app.interaction.InteractionTracker
import app.lists.LazyLists
import app.shapes.OutlineShape
import app.spacing.Padding
import app.spacing.RowArrangement
import app.ui.ElementModifier
import app.ui.VerticalAlign
import app.widgets.ToggleColors
import app.widgets.ToggleStyle
import app.widgets.Toggles
import kotlin.jvm.internal.Lambda

// Each mode is a separate composable restart lambda sharing this class.
class LayoutContentLambda private constructor(
    val mode: Int,
    val modifier: ElementModifier,
    val state: Any?,
    val decor: Any?,
    val flag: Boolean,
    val arrangement: Any?,
    val alignment: Any?,
    val behavior: Any?,
    val enabled: Boolean,
    val handler: Any?,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Row arguments take mode 0: padding is kept in decor, reverse in flag, fling in behavior,
     * scrollEnabled in enabled and content in handler.
     */
    constructor(
        modifier: ElementModifier,
        state: PagerState,
        padding: Padding,
        reverse: Boolean,
        arrangement: RowArrangement,
        alignment: VerticalAlign,
        fling: FlingHandler,
        scrollEnabled: Boolean,
        content: Function1<*, *>,
        changed: Int,
        defaults: Int,
    ) : this(0, modifier, state, padding, reverse, arrangement, alignment, fling, scrollEnabled, content, changed, defaults)

    /**
     * Toggle arguments take mode 1: onClick goes in state, glyph in decor, checked in flag, shape
     * in arrangement, colors in alignment, style in behavior and interaction in handler.
     */
    constructor(
        checked: Boolean,
        onClick: Function0<*>,
        glyph: Glyph,
        modifier: ElementModifier,
        enabled: Boolean,
        shape: OutlineShape,
        colors: ToggleColors,
        style: ToggleStyle,
        interaction: InteractionTracker,
        changed: Int,
        defaults: Int,
    ) : this(1, modifier, onClick, glyph, checked, shape, colors, style, enabled, interaction, changed, defaults)

    /**
     * The second parameter is ignored; the call receives the saved changed mask with bit 0 set,
     * passed through updateChangedFlags, plus the saved defaults.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> LazyLists.row(
                modifier,
                state as PagerState,
                decor as Padding,
                flag,
                arrangement as RowArrangement,
                alignment as VerticalAlign,
                behavior as FlingHandler,
                enabled,
                handler as Function1<*, *>,
                p1,
                updateChangedFlags(changed or 1),
                defaults,
            )
            else -> Toggles.toggle(
                flag,
                state as Function0<*>,
                decor as Glyph,
                modifier,
                enabled,
                arrangement as OutlineShape,
                alignment as ToggleColors,
                behavior as ToggleStyle,
                handler as InteractionTracker,
                p1,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
