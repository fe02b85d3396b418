/*
 * Holds a single function object that stands in for many different one-argument callbacks. The
 * integer kind, fixed at construction, picks which branch invoke runs, and the three captured
 * slots first, second and third hold that branch's inputs. The branches cover several jobs:
 * placing children during layout, registering back, saveable and lifecycle handlers that return
 * disposables, drawing text and views, focus and drag traversal steps, animation and scroll frame
 * steps, and swapping painters on image load states. Most branches return Unit. A few return a
 * disposable, a traversal action, a Boolean, a TransformOrigin or the possibly replaced image
 * state.
 */
package app.dispatch2

import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.LifecycleOwner
import animcore.Animatable
import animcore.AnimationScope
import animcore.AnimationState
import animcore.AnimationStates
import app.coroutines.AnimateToValueBlock
import app.coroutines.AnimationCompletionHandler
import app.coroutines.ValueAnimationState
import backhandling.BackCallback
import backhandling.ProgressBackCallback
import backpress.BackPressDispatcher
import com.tortelix.bridavik.ui.components.camera.LifecycleEventObserver
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareLambdaDispatcher
import disposal.CallbackDisposable
import draganddrop.DragAndDropManager
import draganddrop.DragAndDropNode
import dragevents.DragEvent
import drawing.FillStyle
import drawing.ShareAchievementItem
import effects.EffectDisposable
import focus.FocusOwner
import focus.FocusTargetNode
import geometry.ArticleIconHolder
import gestures.Orientation
import gestures.ScrollAnimationNode
import gestures.ScrollAnimationOwner
import gestures.ScrollLogicHolder
import gestures.ScrollScope
import gestures.ScrollingLogic
import graphics.CanvasInterop
import graphics.Color2
import graphics.DrawCanvas
import graphics.LayerScope
import graphics.ReusableLayerScope
import graphics.Shadow
import graphics.TransformOrigin
import hittest.Closeables
import imagerequest.NullDataException
import imagestate.ErrorState
import imagestate.ImageLoadState
import imagestate.LoadingState
import input.OffsetMapping
import input.TextFieldValue
import input.TextInputSession
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layers.GraphicsLayer
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import listeners.ListenerHolder
import navigation.NavRouteAdapter
import node.DelegatableNodes
import node.DrawModifierNode
import node.LayoutNode
import node.LayoutNodeDrawScope
import node.TraversableNode
import node.TraversalAction
import painting.ImagePainter
import platform.ComposeOwnerView
import runtime3.AchievementSnapshot
import runtime3.DerivedState
import runtime3.MutableState
import runtime3.SnapshotState
import saveable.SaveableEntry
import saveable.SaveableRegistry
import scheduling.ScheduleBlock
import scheduling.ScheduleRequest
import scheduling.ScheduleTask
import scheduling.ThrottledScope
import snapshots.StateTracker
import text.MultiParagraph
import text.TextRange
import textfield.TextFieldState
import textfield.ValueUpdater
import textstyle.TextDecoration
import textstyle.UnspecifiedForegroundStyle
import timing.TimeComparisons
import transitions.EnterExitState
import transitions.EnterTransition
import transitions.EnterTransitionImpl
import transitions.ExitTransition
import transitions.ExitTransitionImpl
import transitions.TransitionEntry
import ui.animation.ContentPlaceable
import units.IntOffset

/**
 * Several one-argument lambdas merged into one class; [kind] selects the body that [invoke] runs.
 */
class DispatchLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Branch selector read by invoke. Values 0 through 24 have their own branches, and every other
     * value, negative ones included, runs the image load state branch.
     */
    @JvmField
    val kind: Int

    /**
     * First captured input. Its type depends on kind, and each branch casts it, so building an
     * instance with a mismatched slot fails with a ClassCastException only when invoke runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    override fun invoke(p1: Any?): Any? {
        // The argument p1 is ignored by the kinds that only register something (5, 6, 7, 15 and
        // 20). Every other branch casts it to the type that branch expects.
        when (kind) {
            // Places the child at a fixed offset. roundToPx converts the stored x and y with the
            // current measure scope, and rtlAware chooses placeRelative over place.
            0 -> {
                val item = p1 as PlacementScope
                val state = first as OffsetNode
                val node = second as Placeable
                val drawCtx = third as MeasureScope
                if (state.rtlAware) {
                    PlacementScope.placeRelative(item, node, drawCtx.roundToPx(state.x), drawCtx.roundToPx(state.y))
                } else {
                    PlacementScope.place(item, node, drawCtx.roundToPx(state.x), drawCtx.roundToPx(state.y))
                }
                return Unit
            }

            // The offset comes from a function of the measure scope, packed into one Long with x
            // in the high 32 bits and y in the low 32 bits.
            1 -> {
                val item = p1 as PlacementScope
                val state = first as OffsetPxNode
                val node = second as Placeable
                val drawCtx = third as MeasureScope
                val packed = (state.offset.invoke(drawCtx) as IntOffset).packedValue
                // For example, a packed value of 0x0000000A_00000014 gives posX = 10 and posY =
                // 20. toInt on the masked low half keeps the sign bit, so a negative y survives
                // the round trip.
                val posX = (packed shr 32).toInt()
                val posY = (packed and 0xFFFFFFFFL).toInt()
                if (state.rtlAware) {
                    PlacementScope.placeRelativeWithLayer(item, node, posX, posY)
                } else {
                    // This is the non-relative path, which passes null and 12 to placeWithLayer.
                    // The relative path passes only the position.
                    PlacementScope.placeWithLayer(item, node, posX, posY, null, 12)
                }
                return Unit
            }

            // Works like kind 0, but the position is the node's start and top values, so the child
            // sits inside the leading and top padding.
            2 -> {
                val item = p1 as PlacementScope
                val state = first as PaddingNode
                val node = second as Placeable
                val drawCtx = third as MeasureScope
                if (state.rtlAware) {
                    PlacementScope.placeRelative(item, node, drawCtx.roundToPx(state.start), drawCtx.roundToPx(state.top))
                } else {
                    PlacementScope.place(item, node, drawCtx.roundToPx(state.start), drawCtx.roundToPx(state.top))
                }
                return Unit
            }

            // There is no rtlAware branch here. calculateLeftPadding already resolves start or end
            // against the scope's layoutDirection, so a plain place at the left padding is enough.
            3 -> {
                val item = p1 as PlacementScope
                val state = first as PaddingValuesNode
                val node = second as Placeable
                val drawCtx = third as MeasureScope
                PlacementScope.place(
                    item,
                    node,
                    drawCtx.roundToPx(state.paddingValues.calculateLeftPadding(drawCtx.layoutDirection)),
                    drawCtx.roundToPx(state.paddingValues.calculateTopPadding())
                )
                return Unit
            }

            // Places every item in the list except the one held in second, then places that one
            // last if it is not null. Identity (!==) is used, so an item equal but not identical
            // to it is still placed in the loop.
            4 -> {
                val drawCtx = p1 as PlacementScope
                val linesList = first as ArrayList<*>
                val accumulatedWidth = second as ContentPlaceable?
                val paint = third as MutableState
                for (i in 0 until linesList.size) {
                    val line = linesList[i] as ContentPlaceable
                    if (line !== accumulatedWidth) {
                        line.placeIn(drawCtx)
                    }
                }
                accumulatedWidth?.placeIn(drawCtx)
                // The value is read and then discarded. The read is the only thing this line does.
                paint.value
                return Unit
            }

            // Registers the back callback with the dispatcher for the lifecycle owner, then
            // returns a disposable that wraps the same callback. Kind 6 does the same for a
            // progress callback with a different tag.
            5 -> {
                val dispatcher = first as BackPressDispatcher
                val owner = second as LifecycleOwner
                val callback = third as BackCallback
                dispatcher.addCallback(owner, callback)
                return CallbackDisposable(callback, 4)
            }

            6 -> {
                val dispatcher = first as BackPressDispatcher
                val owner = second as LifecycleOwner
                val callback = third as ProgressBackCallback
                dispatcher.addCallback(owner, callback)
                return CallbackDisposable(callback, 5)
            }

            // Adds a saveable entry under a key. Registering the same key twice throws on the
            // second call, before anything changes, so the first registration stays intact.
            7 -> {
                val entry = third as SaveableEntry
                val registry = first as SaveableRegistry
                val entries = registry.entries
                val key = second
                if (entries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The key is taken out of pendingKeys before it is stored, so a key waiting there
                // is no longer pending once its entry exists.
                registry.pendingKeys.remove(key)
                entries.set(key, entry)
                return EffectDisposable(registry, key, entry, 1)
            }

            // Draws with a modifier node into another draw context. The holder's current drawNode
            // and all five draw parameters are saved, swapped for the caller's values, and put
            // back in finally blocks, so an exception inside the drawing block still leaves the
            // holder as it was.
            8 -> {
                val overlayData = p1 as ShareAchievementItem
                val drawDataHolder = first as LayoutNodeDrawScope
                val consumer = drawDataHolder.canvasDrawScope
                val outerConsumer = drawDataHolder.drawNode
                drawDataHolder.drawNode = second as DrawModifierNode
                try {
                    val newDensity = overlayData.drawContext.density
                    val newLayoutDirection = overlayData.drawContext.layoutDirection
                    val newCanvas = overlayData.drawContext.canvas
                    val newSize = overlayData.drawContext.size
                    val newGraphicsLayer = overlayData.drawContext.graphicsLayer as GraphicsLayer

                    val dispatchBlock = third as ShareLambdaDispatcher

                    val currentDensity = consumer.drawParams.density
                    val currentLayoutDirection = consumer.drawParams.layoutDirection
                    val currentCanvas = consumer.drawParams.canvas
                    val currentSize = consumer.drawParams.size
                    val params = consumer.drawParams
                    val currentGraphicsLayer = params.graphicsLayer as GraphicsLayer
                    params.density = newDensity
                    params.layoutDirection = newLayoutDirection
                    params.canvas = newCanvas
                    params.size = newSize
                    params.graphicsLayer = newGraphicsLayer
                    // Saving here and restoring first in the finally block keeps any canvas
                    // changes made by the block from leaking out. The parameter restore comes
                    // after, reversing the setup order.
                    newCanvas.save()
                    try {
                        dispatchBlock.invoke(drawDataHolder)
                    } finally {
                        newCanvas.restore()
                        val restored = consumer.drawParams
                        restored.density = currentDensity
                        restored.layoutDirection = currentLayoutDirection
                        restored.canvas = currentCanvas
                        restored.size = currentSize
                        restored.graphicsLayer = currentGraphicsLayer
                    }
                } finally {
                    drawDataHolder.drawNode = outerConsumer
                }
                return Unit
            }

            // Draws a hosted view onto the current canvas, but only when the view is not GONE.
            // isDrawing is set around the draw, and nothing is drawn when the node's owner is not
            // a ComposeOwnerView.
            9 -> {
                val overlayData = p1 as ShareAchievementItem
                val androidView = first as ViewHolderAlias
                val drawNode = second as LayoutNode
                val drawnView: View = third as ViewHolderAlias
                val canvas = overlayData.drawContext.canvas
                if (androidView.view.visibility != View.GONE) {
                    androidView.isDrawing = true
                    val composeView = drawNode.owner as? ComposeOwnerView
                    if (composeView != null) {
                        val nativeCanvas: Canvas = CanvasInterop.nativeCanvas(canvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        drawnView.draw(nativeCanvas)
                    }
                    androidView.isDrawing = false
                }
                return Unit
            }

            // Stores the new TextFieldValue, then mirrors its text into a String state. The
            // external callback fires only when the text really changed, so a change to selection
            // or composition alone does not call it.
            10 -> {
                val state = p1 as TextFieldValue
                val state2 = second as MutableState
                state2.value = state
                val valueState = third as MutableState
                // The comparison has to happen before valueState is overwritten, or it would
                // always see equal strings. When the state still holds null, the check is false
                // and the callback runs.
                val textUnchanged = (valueState.value as String?) == state.annotatedString.text
                val annotated = state.annotatedString
                valueState.value = annotated.text
                if (!textUnchanged) {
                    val function = first as Function1<String, Unit>
                    function.invoke(annotated.text)
                }
                return Unit
            }

            // Draws a text field: first at most one highlight path, then the text itself, clipped
            // when needed. Nothing is drawn when no layout result has been cached yet.
            11 -> {
                val overlayData = p1 as ShareAchievementItem
                val shadow = first as TextFieldState
                val cached = shadow.layoutResult ?: return Unit
                val drawState = second as TextFieldValue
                val textLayoutResult = third as OffsetMapping
                val canvas = overlayData.drawContext.canvas
                val compositionStart = ((shadow.highlightRange as SnapshotState).value as TextRange).packedValue
                val compositionEnd = ((shadow.dimmedRange as SnapshotState).value as TextRange).packedValue
                val paragraphWrapper = cached.value
                val selectionBrush = paragraphWrapper.multiParagraph
                val inputParams = paragraphWrapper.layoutInput
                val selectionPaint = shadow.highlightPaint
                val transparentColor = shadow.highlightColor
                // The order of preference is as follows. A non-collapsed highlightRange wins and
                // is drawn with highlightColor. If it is collapsed, a non-collapsed dimmedRange is
                // drawn in a faded text color. Otherwise a non-collapsed selection is drawn with
                // highlightColor.
                if (TextRange.isCollapsed(compositionStart)) {
                    if (!TextRange.isCollapsed(compositionEnd)) {
                        // When the style color equals 16L, fillColor falls back to
                        // Color2.UNSPECIFIED. The fill then keeps the color but takes 20% of its
                        // alpha, so an alpha of 1.0 becomes 0.2.
                        val currentColor = inputParams.style.color
                        val fillColor = Color2(currentColor).takeIf {
                            currentColor != 16L
                        }?.value ?: Color2.UNSPECIFIED
                        val cursorColorWithAlpha = Color2.copy(
                            Color2.alpha(fillColor) * 0.2f,
                            fillColor
                        )
                        selectionPaint.o(cursorColorWithAlpha)
                        // Range ends are mapped from original to transformed offsets before the
                        // path is built, and a range that maps to a single offset draws nothing.
                        val start =
                            textLayoutResult.originalToTransformed(TextRange.getMin(compositionEnd))
                        val end = textLayoutResult.originalToTransformed(TextRange.getMax(compositionEnd))
                        if (start != end) {
                            canvas.drawPath(paragraphWrapper.getPathForRange(start, end), selectionPaint)
                        }
                    } else if (!TextRange.isCollapsed(drawState.selection)) {
                        selectionPaint.o(transparentColor)
                        val selection = drawState.selection
                        val selectionStart =
                            textLayoutResult.originalToTransformed(TextRange.getMin(selection))
                        val selectionEnd =
                            textLayoutResult.originalToTransformed(TextRange.getMax(selection))
                        if (selectionStart != selectionEnd) {
                            canvas.drawPath(
                                paragraphWrapper.getPathForRange(selectionStart, selectionEnd),
                                selectionPaint
                            )
                        }
                    }
                } else {
                    // A non-collapsed highlightRange is drawn with highlightColor regardless of
                    // dimmedRange and the selection.
                    selectionPaint.o(transparentColor)
                    val selectionStart =
                        textLayoutResult.originalToTransformed(TextRange.getMin(compositionStart))
                    val selectionEnd =
                        textLayoutResult.originalToTransformed(TextRange.getMax(compositionStart))
                    if (selectionStart != selectionEnd) {
                        canvas.drawPath(
                            paragraphWrapper.getPathForRange(selectionStart, selectionEnd),
                            selectionPaint
                        )
                    }
                }
                // Clip to the layout bounds when the text overflows and overflow mode is not 3.
                val shouldClip = paragraphWrapper.hasVisualOverflow() && inputParams.overflow != 3
                if (shouldClip) {
                    // The layout size packs width in the high 32 bits and height in the low bits
                    // as ints. Each is turned into a float, and their raw bits are repacked the
                    // same way for rectOf at offset 0. A 200 by 50 layout gives a clip from (0,0)
                    // to (200f,50f).
                    val layoutSize = paragraphWrapper.size
                    val widthBits = java.lang.Float.floatToRawIntBits((layoutSize shr 32).toInt().toFloat()).toLong()
                    val heightBits =
                        java.lang.Float.floatToRawIntBits((layoutSize and 0xFFFFFFFFL).toInt().toFloat()).toLong()
                    val rect = ArticleIconHolder.rectOf(0L, (heightBits and 0xFFFFFFFFL) or (widthBits shl 32))
                    // canvas.save is called only when clipping. Every later restore is guarded by
                    // the same shouldClip flag, so save and restore stay balanced.
                    canvas.save()
                    DrawCanvas.clipRect(canvas, rect)
                }
                val textStyle = inputParams.style.spanStyle
                val foreground = textStyle.foregroundStyle
                val textDecoration = textStyle.textDecoration ?: TextDecoration.NONE
                val shadow2 = textStyle.shadow ?: Shadow.NONE
                val drawStyle = textStyle.drawStyle ?: FillStyle.INSTANCE
                // If reading the brush throws, the clip save is undone before the error is
                // rethrown, because the finally block below is not yet in effect.
                val internalState = try {
                    foreground.brush
                } catch (error: Throwable) {
                    if (shouldClip) canvas.restore()
                    throw error
                }
                try {
                    // A brush, when present, paints the text using the foreground alpha, or 1 for
                    // the unspecified style. Without a brush, the foreground color is used, or
                    // Color2.UNSPECIFIED for the unspecified style.
                    if (internalState != null) {
                        val brushAlpha = if (foreground !== UnspecifiedForegroundStyle.INSTANCE) {
                            foreground.alpha
                        } else 1f
                        MultiParagraph.paintWithBrush(
                            selectionBrush,
                            canvas,
                            internalState,
                            brushAlpha,
                            shadow2,
                            textDecoration,
                            drawStyle
                        )
                    } else {
                        val fallbackColor = if (foreground !== UnspecifiedForegroundStyle.INSTANCE) {
                            foreground.color
                        } else Color2.UNSPECIFIED
                        MultiParagraph.paintWithColor(
                            selectionBrush,
                            canvas,
                            fallbackColor,
                            shadow2,
                            textDecoration,
                            drawStyle
                        )
                    }
                } finally {
                    if (shouldClip) canvas.restore()
                }
                return Unit
            }

            // Applies a list of commands through the holder. The resulting value goes first to the
            // current input session when one exists, and then to the notify function.
            12 -> {
                val keyList = p1 as List<*>
                val mapping = first as ListenerHolder
                val notifyBlock = second as Function1<Any?, Any?>
                // The session is read from the ObjectRef each time invoke runs, so replacing
                // ref.element later changes which session receives updates.
                val lastValue = (third as Ref.ObjectRef<*>).element as TextInputSession?
                val diff = mapping.applyCommands(keyList)
                if (lastValue != null) lastValue.updateState(null, diff)
                notifyBlock.invoke(diff)
                return Unit
            }

            // Runs as a traversal visitor over drag and drop nodes. The first node that the
            // manager lists as interested and that Closeables.containsPosition accepts for the
            // drag event is stored in the result ref, and the traversal stops there.
            13 -> {
                val node = p1 as TraversableNode
                val current = node as DragAndDropNode
                val root = DelegatableNodes.requireOwner(second as DragAndDropNode) as ComposeOwnerView
                val model = root.dragAndDropManager as DragAndDropManager
                if (model.interestedNodes.contains(current) &&
                    Closeables.containsPosition(current, androidx.room.u0_2.o(third as DragEvent))
                ) {
                    val result = first as Ref.ObjectRef<Any?>
                    result.element = node
                    return TraversalAction.CancelTraversal
                }
                // Any node that fails either check lets the traversal go on to the next node.
                return TraversalAction.ContinueTraversal
            }

            // Runs as a focus search visitor. The starting candidate is skipped by returning
            // false, reaching the root focus node is treated as an error, and every other node is
            // passed to the supplied callback, whose Boolean is returned.
            14 -> {
                val v1 = p1 as FocusTargetNode
                val val1 = first as FocusTargetNode?
                if (v1 == val1) return false
                val v2 = second as FocusOwner
                if (v1 == v2.rootFocusNode) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                val onVisit = third as Function1<FocusTargetNode, Boolean>
                return onVisit.invoke(v1)
            }

            // Ignores p1 and returns a disposable built from the tracker, the key in second and
            // the transition entry, with tag 3.
            15 -> {
                val tracker = first as StateTracker
                val block = third as TransitionEntry
                return EffectDisposable(tracker, second, block, 3)
            }

            // Sets up a reusable graphics layer from up to three snapshots. A null snapshot gives
            // the default: alpha 1, scale 1 on both axes, and a CENTER transform origin.
            16 -> {
                val achievements = p1 as LayerScope
                val dimensions = second as AchievementSnapshot?
                val geometry = first as AchievementSnapshot?
                val alpha = if (geometry != null) (geometry.value as Number).toFloat() else 1.0f
                val layerScope = achievements as ReusableLayerScope
                layerScope.alpha = alpha
                // Both axes read the same snapshot, so scaling is always uniform. A value of 0.5
                // gives scaleX = scaleY = 0.5.
                layerScope.scaleX = if (dimensions != null) (dimensions.value as Number).toFloat() else 1.0f
                layerScope.scaleY = if (dimensions != null) (dimensions.value as Number).toFloat() else 1.0f
                val animations = third as AchievementSnapshot?
                layerScope.transformOrigin =
                    if (animations != null) (animations.value as TransformOrigin).packedValue else TransformOrigin.CENTER
                return Unit
            }

            // Chooses a transform origin by the enter or exit state ordinal. Ordinal 0 prefers the
            // enter transition's scale origin and then the exit one. Ordinal 1 uses the origin
            // stored in first. Ordinal 2 prefers the exit scale and then the enter one. Any other
            // ordinal throws.
            17 -> {
                val selected = p1 as EnterExitState
                val enterTransition = second as EnterTransition
                val exitTransition = third as ExitTransition
                val masks = selected.ordinal
                var origin: TransformOrigin? = null
                if (masks == 0) {
                    val enterScale = (enterTransition as EnterTransitionImpl).data.scale
                    if (enterScale != null) {
                        origin = TransformOrigin(enterScale.transformOrigin)
                    } else {
                        val exitScale = (exitTransition as ExitTransitionImpl).data.scale
                        if (exitScale != null) {
                            origin = TransformOrigin(exitScale.transformOrigin)
                        }
                    }
                } else if (masks == 1) {
                    origin = first as TransformOrigin?
                } else if (masks == 2) {
                    val exitScale = (exitTransition as ExitTransitionImpl).data.scale
                    if (exitScale != null) {
                        origin = TransformOrigin(exitScale.transformOrigin)
                    } else {
                        val enterScale = (enterTransition as EnterTransitionImpl).data.scale
                        if (enterScale != null) {
                            origin = TransformOrigin(enterScale.transformOrigin)
                        }
                    }
                } else {
                    throw androidx.media3.exoplayer.k0_2()
                }
                // When no scale supplied an origin, or first held null, the result is
                // TransformOrigin.CENTER, so the returned value is never null.
                return TransformOrigin(origin?.packedValue ?: TransformOrigin.CENTER)
            }

            // Starts an animation toward the given float on the captured scope. When the launched
            // job completes, its completion handler receives the animation state and the callback
            // in third.
            18 -> {
                val floatValue = (p1 as Number).toFloat()
                val scope = first as CoroutineScope
                val animationState = second as ValueAnimationState
                scope.launch(
                    block = AnimateToValueBlock(
                        animationState,
                        floatValue,
                        null,
                        2
                    )
                ).invokeOnCompletion(
                    AnimationCompletionHandler(
                        animationState,
                        third as Function0<Unit>,
                        1
                    )
                )
                return Unit
            }

            // Runs on each animation frame. It syncs the Animatable's state from the scope, then
            // clamps the current value to the Animatable's bounds.
            19 -> {
                val s = p1 as AnimationScope
                val animationData = first as Animatable
                AnimationStates.updateState(s, animationData.internalState)
                val valueState = s.valueState as SnapshotState
                val clampedValue = Animatable.clampToBounds(animationData, valueState.value)
                // When clamping changes the value, the clamped value is written to both the
                // Animatable's internal state and the external AnimationState, the animation is
                // cancelled, and the BooleanRef is set so the caller can tell that the bounds were
                // reached.
                if (clampedValue != valueState.value) {
                    (animationData.internalState.valueState as SnapshotState).value = clampedValue
                    ((second as AnimationState).valueState as SnapshotState).value = clampedValue
                    s.cancelAnimation()
                    val ref = third as Ref.BooleanRef
                    ref.element = true
                }
                return Unit
            }

            // Wraps the callback in a lifecycle observer with tag 7, attaches it to the owner's
            // lifecycle, and returns a disposable that holds the third function, the owner and
            // that observer.
            20 -> {
                val current = second as Function1<Any?, Unit>
                val baseVariable = LifecycleEventObserver(current, 7)

                val asObservedOwner = first as LifecycleOwner
                asObservedOwner.lifecycle.addObserver(baseVariable)
                val m = third as Function0<Unit>
                return EffectDisposable(m, asObservedOwner, baseVariable)
            }

            // Offsets a child along the drag axis. During lookahead it uses the anchor position of
            // the target value. Otherwise it uses requireOffset, the current offset.
            21 -> {
                var measureCtx = p1 as PlacementScope
                val drawerData = first as NavRouteAdapter
                val localCanvas = third as MeasureScope
                val d2 = if (localCanvas.isLookingAhead) {
                    drawerData.draggableState.anchors
                        .positionOf((drawerData.draggableState.targetValueState as DerivedState).value)
                } else {
                    drawerData.draggableState.requireOffset()
                }
                val orientation = drawerData.orientation
                // Horizontal places the child at (d2, 0), and Vertical places it at (0, d2). An
                // orientation that is neither gives (0, 0). An offset of 120.6 horizontally gives
                // place(121, 0).
                val x = if (orientation == Orientation.Horizontal) d2 else 0f
                val y = if (orientation != Orientation.Vertical) 0f else d2
                PlacementScope.place(measureCtx, second as Placeable, x.roundToInt(), y.roundToInt())
                return Unit
            }

            // When the scope's current time is before the request's time, the shared state is
            // first moved forward with an updater built from the request time. In every case a
            // block for the task is then launched on the scope.
            22 -> {
                val head = first as ThrottledScope
                val scopedHead = head.currentTime()
                val southParent = second as ScheduleRequest
                if (TimeComparisons.compare(scopedHead, southParent.time) < 0) {
                    val southScope = southParent.time
                    val tailRef = head.stateRef
                    val tailValue = ValueUpdater(southScope, 2)
                    // Atomic update: recompute only when another writer changed the value.
                    update@ while (true) {
                        val old = tailRef.get()
                        val next = tailValue.invoke(old)
                        // The inner loop retries the same computed value while the reference still
                        // holds old, for example after a failed compareAndSet. Only a real change
                        // by another writer sends control back to read and recompute.
                        do {
                            if (tailRef.compareAndSet(old, next)) break@update
                        } while (tailRef.get() === old)
                    }
                }
                head.launch(
                    block = ScheduleBlock(
                        third as ScheduleTask,
                        null,
                        1
                    )
                )
                return Unit
            }

            // Applies one frame's delta from a scroll animation. The sign is flipped unless
            // reverseDirection is set, and the delta is sent through the scrolling logic. The
            // animation's job is cancelled when less was consumed than requested.
            23 -> {
                val deltaPayload = (p1 as Number).toFloat()
                val node = first as ScrollAnimationNode
                val direction = if (node.reverseDirection) 1.0f else -1.0f
                val mult = direction * deltaPayload
                val easing = node.scrollingLogic
                val holder = third as ScrollLogicHolder
                val offset = easing.reverseIfNeeded(easing.toOffset(mult))
                val logic = holder.logic
                val correctedDelta = easing.offsetToFloat(
                    easing.reverseIfNeeded(
                        ScrollingLogic.dispatchScroll(logic, logic.scrollScope, offset, 1)
                    )
                ) * direction
                // The check compares magnitudes, so direction does not matter. If the frame asked
                // for 10 and only 4 was consumed, 4 < 10 and the job is cancelled with a message
                // giving both numbers.
                if (Math.abs(correctedDelta) < Math.abs(deltaPayload)) {
                    (second as Job).cancel(
                        CancellationException(
                            "Scroll animation " +
                                    "cancelled because scroll was not consumed (" +
                                    correctedDelta + " < " + deltaPayload
                                    + ")",
                            null
                        )
                    )
                }
                return Unit
            }

            // Scrolls by the change in the animated value since the last frame, then records the
            // new value and the current velocity in the two FloatRefs for the caller.
            24 -> {
                val bundle = p1 as AnimationScope
                val currentSpring = ((bundle.valueState as SnapshotState).value as Number).toFloat()
                val lastValue = first as Ref.FloatRef
                val delta = currentSpring - lastValue.element
                val actualDelta = (second as ScrollScope).scrollBy(delta)
                // lastValue is set to the animated value, not to the consumed amount, so the next
                // frame's delta is measured from where the animation was. Any amount the scroll
                // did not consume is not carried forward.
                lastValue.element = ((bundle.valueState as SnapshotState).value as Number).toFloat()
                (third as Ref.FloatRef).element =
                    (bundle.converter.fromVector.invoke(bundle.velocityVector) as Number).toFloat()
                // A shortfall above half a pixel stops the animation. If the delta is 12 and
                // scrollBy returns 11.2, the gap of 0.8 cancels it, while a gap of 0.3 does not.
                if (Math.abs(delta - actualDelta) > 0.5f) bundle.cancelAnimation()
                return Unit
            }

            else -> {
                // Swaps in caller-supplied painters for image load states. Loading uses first. An
                // error whose throwable is a NullDataException uses second, and any other error
                // uses third. A null painter or any other state returns the input state unchanged.
                var item = p1 as ImageLoadState
                if (item is LoadingState) {
                    val loadingPainter = first as ImagePainter?
                    item = if (loadingPainter != null) LoadingState(loadingPainter) else item
                } else if (item is ErrorState) {
                    val errorResult = item.result
                    if (errorResult.throwable is NullDataException) {
                        val fallbackPainter = second as ImagePainter?
                        if (fallbackPainter != null) {
                            item = ErrorState(fallbackPainter, errorResult)
                        }
                    } else {
                        val errorPainter = third as ImagePainter?
                        if (errorPainter != null) {
                            item = ErrorState(errorPainter, errorResult)
                        }
                    }
                }
                return item
            }

        }
    }

    /**
     * Kind 1 constructor. The parameter order differs from slot order: the node goes to first, the
     * Placeable to second and the MeasureScope to third, which is where the branch reads them.
     */
    constructor(dragDropRegistry: OffsetPxNode?, windowSize: MeasureScope?, contentSize: Placeable?) : super(
        1
    ) {
        this.kind = 1
        this.first = dragDropRegistry
        this.second = contentSize
        this.third = windowSize
    }

    /**
     * Kind 21 constructor. The adapter goes to first, the Placeable to second and the MeasureScope
     * to third.
     */
    constructor(windowSize: MeasureScope?, state: NavRouteAdapter?, contentSize: Placeable?) : super(1) {
        this.kind = 21
        this.first = state
        this.second = contentSize
        this.third = windowSize
    }

    /**
     * Kind 3 constructor. The padding node goes to first, the Placeable to second and the
     * MeasureScope to third.
     */
    constructor(contentSize: Placeable?, windowSize: MeasureScope?, backgroundLayer: PaddingValuesNode?) : super(
        1
    ) {
        this.kind = 3
        this.first = backgroundLayer
        this.second = contentSize
        this.third = windowSize
    }

    /**
     * General constructor. The caller must pass slot values whose types match what the chosen
     * kind's branch casts them to.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 4 constructor. The list goes to first, the item to place last goes to second, and the
     * state whose value is read goes to third.
     */
    constructor(acc: ArrayList<*>?, currentState: ContentPlaceable?, key: Boolean, it: MutableState?) : super(
        1
    ) {
        this.kind = 4
        this.first = acc
        this.second = currentState
        this.third = it
    }

    /**
     * Kind 24 constructor. The last-value ref goes to first, the scroll scope to second and the
     * velocity ref to third.
     */
    constructor(parent: Ref.FloatRef?, already: ScrollScope?, val2: Ref.FloatRef?, maxValue: ScrollAnimationOwner?) : super(
        1
    ) {
        this.kind = 24
        this.first = parent
        this.second = already
        this.third = val2
    }

    /**
     * Kind 14 constructor. The starting candidate that the visitor skips goes to first, the focus
     * owner whose root is rejected to second, and the per-node callback to third.
     */
    constructor(
        focusCandidate: FocusTargetNode?,
        localRoot: FocusOwner?,
        search: Function1<FocusTargetNode, Boolean>?
    ) : super(
        1
    ) {
        this.kind = 14
        this.first = focusCandidate
        this.second = localRoot
        this.third = search
    }
}

/**
 * Gives kind 9 a local name for viewinterop.ViewHolder. Because third is also assigned to a View
 * after this cast, the holder is itself the view that gets drawn.
 */
private typealias ViewHolderAlias = viewinterop.ViewHolder
