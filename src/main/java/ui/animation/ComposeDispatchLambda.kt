/*
 * Holds the arguments of one of four composable calls so that the call can be re-run later with a
 * new Composer. Each constructor packs its caller's parameters into the shared, loosely typed
 * slots. invoke then uses mode to cast those slots back and passes them, in the order the target
 * expects, to a lazy column, a panel, or a filled or outlined button.
 */
package ui.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.gestures.FlingHandler
import app.interaction.InteractionTracker
import app.lists.LazyLists
import app.shapes.OutlineShape
import app.spacing.ColumnArrangement
import app.spacing.Padding
import app.ui.ElementModifier
import app.ui.HorizontalAlign
import app.widgets.ButtonLift
import app.widgets.ButtonPalette
import app.widgets.Buttons
import app.widgets.PanelColors
import app.widgets.Panels
import kotlin.jvm.internal.Lambda

// Each mode is a separate composable restart lambda sharing this class.
class ComposeDispatchLambda private constructor(
    val mode: Int,
    val action: Any?,
    val modifier: ElementModifier,
    val enabled: Boolean,
    val shape: Any?,
    val colors: Any?,
    val extra: Any?,
    val padding: Padding,
    val content: Any?,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Button arguments map one to one onto the slots; mode 2 re-runs a filled button and any mode
     * above 2 an outlined one, with extra cast to ButtonLift or InteractionTracker to match.
     */
    constructor(
        onClick: Function0<*>,
        modifier: ElementModifier,
        enabled: Boolean,
        shape: OutlineShape,
        colors: ButtonPalette,
        extra: Any?,
        padding: Padding,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
        mode: Int,
    ) : this(mode, onClick, modifier, enabled, shape, colors, extra, padding, content, changed, defaults)

    /**
     * Panel arguments are stored out of order: title in action, onClick in shape, leading in
     * colors, trailing in extra and colors in content; mode 1 in invoke undoes this mapping.
     */
    constructor(
        title: Function2<*, *, *>,
        onClick: Function0<*>,
        modifier: ElementModifier,
        leading: Function2<*, *, *>,
        trailing: Function2<*, *, *>,
        enabled: Boolean,
        colors: PanelColors,
        padding: Padding,
        changed: Int,
        defaults: Int,
    ) : this(1, title, modifier, enabled, onClick, leading, trailing, padding, colors, changed, defaults)

    /**
     * Column arguments take mode 0: state goes in action, arrangement in shape, alignment in
     * colors, fling in extra and scrollEnabled in enabled.
     */
    constructor(
        modifier: ElementModifier,
        state: PagerState,
        padding: Padding,
        arrangement: ColumnArrangement,
        alignment: HorizontalAlign,
        fling: FlingHandler,
        scrollEnabled: Boolean,
        content: Function1<*, *>,
        changed: Int,
        defaults: Int,
    ) : this(0, state, modifier, scrollEnabled, arrangement, alignment, fling, padding, content, changed, defaults)

    /**
     * The incoming int is unused; each branch passes the stored changed mask with its lowest bit
     * set, through updateChangedFlags, along with the stored defaults unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> LazyLists.column(
                modifier,
                action as PagerState,
                padding,
                shape as ColumnArrangement,
                colors as HorizontalAlign,
                extra as FlingHandler,
                enabled,
                content as Function1<*, *>,
                p1,
                updateChangedFlags(changed or 1),
                defaults,
            )
            1 -> Panels.panel(
                action as Function2<*, *, *>,
                shape as Function0<*>,
                modifier,
                colors as Function2<*, *, *>,
                extra as Function2<*, *, *>,
                enabled,
                content as PanelColors,
                padding,
                p1,
                updateChangedFlags(changed or 1),
                defaults,
            )
            2 -> Buttons.filled(
                action as Function0<*>,
                modifier,
                enabled,
                shape as OutlineShape,
                colors as ButtonPalette,
                extra as ButtonLift,
                padding,
                content as Function3<*, *, *, *>,
                p1,
                updateChangedFlags(changed or 1),
                defaults,
            )
            else -> Buttons.outlined(
                action as Function0<*>,
                modifier,
                enabled,
                shape as OutlineShape,
                colors as ButtonPalette,
                extra as InteractionTracker,
                padding,
                content as Function3<*, *, *, *>,
                p1,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
