/*
 * Bundles four captured values and a branch selector into one single-argument function object, and
 * invoke casts the captures to the types that branch expects. Branch 0 sets a field on a captured
 * target and returns a new w_2 built from it. Branch 1 registers an entry when a check passes and
 * stores it in three places. Branch 2 folds up to four optional values into one and forwards it.
 * Branch 3 pushes measured results into captured holders. Any other kind advances a list of
 * animations to one frame time. Each instance is tied to one branch when it is built, so its
 * captures must match that branch's casts.
 */
package app.animation

import app.dispatch.m1_2
import app.dispatch2.k1_2
import g3.e1_2
import g3.h1_2
import app.text.layout.d1_2
import app.text.layout.d2_2
import x1.b2_2
import x1.g2_2
import x1.v1_2

/**
 * kind picks the branch of invoke, and a capture of the wrong type fails with ClassCastException
 * at its first cast.
 */
class AnimationLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.n_2(1), fe.c_2 {

    // The owner argument is accepted but not stored.
    constructor(
        owner: d2_2?,
        insets: t3.e_2?,
        secondEnabled: x1.x0_2?,
        thirdEnabled: x1.x0_2?,
        fourthEnabled: x1.x0_2?,
    ) : this(insets, secondEnabled, thirdEnabled, fourthEnabled, 2)

    /**
     * Branches 0 and 1 return newly built objects, and every other branch returns rd.q_2.a.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val target = first as n0_2
                target.c = m1_2(second as y, third as h1_2, fourth as b_2, 10)
                return w_2(target, 1)
            }
            1 -> {
                val it1 = first as d1_2
                // When b() is false nothing is registered, but a fresh j1.w_2 is still returned.
                if (it1.b()) {
                    val duration = second as y3.d0_2
                    val actions = third as y3.b0_2
                    val registry = it1.d
                    val src = fourth as y3.l_2
                    val changed = it1.t
                    val key2 = it1.u
                    // The holder starts empty and gets the entry only after owner.e has received
                    // savedAt, so savedAt is built around a holder whose value is set later.
                    val holder = kotlin.jvm.internal.z_2(0)
                    val savedAt = k1_2(registry, changed, holder, 12)
                    val owner = duration.a
                    owner.e(actions, src, savedAt, key2)
                    val entry = y3.g0_2(duration, owner)
                    // The same entry ends up in duration.b, holder.a and it1.e.
                    duration.b.set(entry)
                    holder.a = entry
                    it1.e = entry
                }
                return j1.w_2()
            }
            2 -> {
                val lazyLayoutState = o as j1.k1_2
                val it = first as t3.e_2
                val source = it.a
                val props: t3.e0_2? = (source as t3.n_2).b()?.a
                // props is always read, while hScroll, vScroll and the fourth value are read only
                // when their flag is true. Each step chains through c() on the previous non-null
                // result, and a null earlier step leaves the later value as read.
                var hScroll: t3.e0_2? = if ((second as x1.x0_2).value as Boolean) source.b()?.b else null
                if (props != null) {
                    hScroll = props.c(hScroll)
                }
                var vScroll: t3.e0_2? = if ((third as x1.x0_2).value as Boolean) source.b()?.c else null
                if (hScroll != null) {
                    vScroll = hScroll.c(vScroll)
                }
                var combined: t3.e0_2? = null
                if ((fourth as x1.x0_2).value as Boolean) {
                    val getOrNull = source.b()
                    if (getOrNull != null) {
                        combined = getOrNull.d
                    }
                }
                if (vScroll != null) {
                    combined = vScroll.c(combined)
                }
                // Only a non-null combination reaches lazyLayoutState, together with it.b and
                // it.c.
                if (combined != null) {
                    lazyLayoutState.a.a(combined, it.b, it.c)
                }
                return rd.q_2.a
            }
            3 -> {
                val mutableStates = o as g3.t_2
                // The first result fills the first two holders with a and b. The other pair is
                // updated only when the parent two levels up yields a non-null g(), and then takes
                // c and b.
                val endResult = e1_2.e(mutableStates)
                val n = first as v1_2
                n.k(endResult.a)
                val m = second as v1_2
                m.k(endResult.b)
                val nextParent = mutableStates.C()
                val nextParentResult = nextParent?.C()?.g()
                if (nextParentResult != null) {
                    val lazyListState = third as v1_2
                    val l = fourth as v1_2
                    val linesForMeasure = e1_2.e(nextParentResult)
                    lazyListState.k(linesForMeasure.c)
                    l.k(linesForMeasure.b)
                }
                return rd.q_2.a
            }
            else -> {
                val frameTimeNanos = (o as Number).toLong()
                val scope = fourth as qe.c0_2
                val state = third as kotlin.jvm.internal.w_2
                val it = second as u0.g0_2
                val lastTime = (first as x1.x0_2).value as g2_2?
                val now = if (lastTime != null) (lastTime.value as Number).toLong() else frameTimeNanos
                val animations = it.a
                // Restart all animations when the clock starts or the duration scale changes
                if (it.c == Long.MIN_VALUE || state.a != u0.d_2.n(scope.S())) {
                    // Long.MIN_VALUE in it.c marks a clock that has not started. A restart sets g
                    // on every animation so each one re-takes its start time below.
                    it.c = frameTimeNanos
                    val size = animations.c
                    if (size > 0) {
                        val content = animations.a
                        var i = 0
                        do {
                            (content[i] as u0.e0_2).g = true
                        } while (++i < size)
                    }
                    state.a = u0.d_2.n(scope.S())
                }
                val scaleFactor = state.a
                // A scale of exactly 0 is handled in its own branch, so the division below never
                // divides by zero.
                if (scaleFactor == 0.0f) {
                    // Without scaling, jump every animation to its target value
                    val size1 = animations.c
                    if (size1 > 0) {
                        val content = animations.a
                        var i = 0
                        do {
                            val animation = content[i] as u0.e0_2
                            val targetValue = animation.e.c
                            (animation.d as b2_2).value = targetValue
                            // Setting g here means that once the scale becomes nonzero again, each
                            // animation's start time is re-based.
                            animation.g = true
                        } while (++i < size1)
                    }
                } else {
                    // Elapsed time is divided by the scale. For example, now - it.c = 1,000,000 ns
                    // with a scale of 2.0 gives scaledTime 500,000.
                    val scaledTime = ((now - it.c) / scaleFactor).toLong()
                    val size2 = animations.c
                    var allFinished: Boolean
                    if (size2 > 0) {
                        val content = animations.a
                        allFinished = true
                        var i = 0
                        do {
                            val animation = content[i] as u0.e0_2
                            // Animations with f already true are skipped, so their values stay as
                            // they are.
                            if (!animation.f) {
                                (animation.i.b as b2_2).value = false
                                if (animation.g) {
                                    // On the first frame after a restart, h records the current
                                    // scaled time, so playtimeNanos is 0 on that frame.
                                    animation.g = false
                                    animation.h = scaledTime
                                }
                                val playtimeNanos = scaledTime - animation.h
                                val animValue = animation.e.g(playtimeNanos)
                                (animation.d as b2_2).value = animValue
                                // f is refreshed from e.e for this playtime and decides
                                // allFinished below.
                                animation.f = animation.e.e(playtimeNanos)
                            }
                            if (!animation.f) {
                                allFinished = false
                            }
                        } while (++i < size2)
                    } else {
                        allFinished = true
                    }
                    (it.d as b2_2).value = !allFinished
                }
                return rd.q_2.a
            }
        }
    }
}
