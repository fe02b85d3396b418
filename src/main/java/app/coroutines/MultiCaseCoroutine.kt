/*
 * Runs one of twenty-seven coroutine bodies from a single class, with caseId choosing which body
 * runs. Each instance holds up to two captured values in primary and secondary. invoke calls
 * create to build a fresh instance bound to the new argument and completion, then starts that copy
 * with invokeSuspend. invokeSuspend uses label as its resume point: on the first pass label is 0,
 * the body sets it to 1 before its suspending call, and a later resume takes the label 1 branch.
 * Case 22 builds a case 21 instance and passes it on, so those two cases run as a pair.
 */
package app.coroutines

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.glance.session.SessionWorker

/**
 * Several suspend lambdas merged into one class; [caseId] selects the body that runs.
 */
class MultiCaseCoroutine : xd.i_2, fe.e_2 {
    /**
     * Never runs a body on this instance. It casts value to the argument type that the current
     * case expects, asks create for a fresh copy, and starts that copy with the Unit value
     * rd.q_2.a. A value of the wrong type fails here with a ClassCastException, before any body
     * runs.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // The casts only check the incoming argument. For cases that capture two objects, create
        // ignores the value, so the argument type matters only for the cast.
        val result: Any? = when (caseId) {
            0 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            1 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            2 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            3 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            4 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            5 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            6 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            7 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            8 -> (create(value as se.v_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            // Case 9 throws away whatever the body returns and gives the caller the suspension
            // marker. Its body either returns that marker or throws on resume, so it never reports
            // a normal result here.
            9 -> {
                (create(value as te.k?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)
                wd.a_2.COROUTINE_SUSPENDED
            }

            10 -> (create(value as se.v_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            11 -> (create(value as te.k?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            12 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            // No cast is applied because case 13 forwards primary unchanged to emit, so any value
            // type is accepted.
            13 -> (create(value, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            14 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            15 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            16 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            17 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            18 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            19 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            20 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            // Case 21 is the only case whose argument is a w5.l_2. Case 22 builds such an instance
            // directly and does not go through invoke.
            21 -> (create(value as w5.l_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            22 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            23 -> (create(value as w5.y?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            24 -> (create(value as qe.c0_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            25 -> (create(value as c3.z_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)

            else -> (create(value as ha.i_2?, completion as vd.d_2?) as MultiCaseCoroutine).invokeSuspend(rd.q_2.a)
        }
        // The value may be the suspension marker, in which case the copy resumes later through its
        // completion.
        return result

    }
    /**
     * For single-capture cases this is the argument that create attaches. For two-capture cases it
     * is the first captured object. The final case also writes the painter here before suspending,
     * so the resume branch can read it back.
     */
    var primary: Any? = null
    /**
     * Chooses the body in both create and invokeSuspend. It is set once in each constructor and
     * never changes.
     */
    val caseId: Int
    /**
     * Holds the captured object that every case reads through the local captured.
     */
    val secondary: Any?
    var label: Int = 0

    /**
     * Single-capture form. The object passed as primary is stored in secondary, and primary stays
     * null until create assigns the lambda argument with also.
     */
    constructor(primary: Any?, completion: vd.d_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.secondary = primary
    }

    /**
     * Two-capture form. Both objects are kept as given, and create copies them unchanged into each
     * new instance.
     */
    constructor(primary: Any?, secondary: Any?, completion: vd.d_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds a case 19 instance, with caseId fixed at 19 rather than passed in. create uses this
     * constructor for that case.
     */
    constructor(primary: androidx.room.q0_2?, secondary: fe.c_2?, completion: vd.d_2?) : super(2, completion) {
        this.caseId = 19
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Returns a new instance with the same caseId and captured objects plus the given completion,
     * so each invoke starts from label 0. For example, with caseId 3 and argument s, the copy gets
     * secondary equal to the captured fe.a_2 and primary equal to s. Two-capture cases, and the
     * final case, drop value.
     */
    override fun create(value: Any?, completion: vd.d_2?): vd.d_2 {
        return when (caseId) {
            // The argument becomes primary, and the body later reads it as the c3.z_2 scope.
            0 -> MultiCaseCoroutine(secondary as j1.j0_2?, completion, 0).also { it.primary = value }
            1 -> MultiCaseCoroutine(primary as j4_2?, secondary as g4_2?, completion, 1)
            2 -> MultiCaseCoroutine(primary as j4_2?, secondary as z0.j?, completion, 2)
            3 -> MultiCaseCoroutine(secondary as fe.a_2?, completion, 3).also { it.primary = value }
            4 -> MultiCaseCoroutine(primary as z0.k?, secondary as x1.v0_2?, completion, 4)
            5 -> MultiCaseCoroutine(secondary as y8?, completion, 5).also { it.primary = value }
            6 -> MultiCaseCoroutine(primary as y8?, secondary as w9.h_2?, completion, 6)
            7 -> MultiCaseCoroutine(primary as b9_2?, secondary as j3.f_2?, completion, 7)
            8 -> MultiCaseCoroutine(secondary as te.j?, completion, 8).also { it.primary = value }
            9 -> MultiCaseCoroutine(secondary as ue.z_2?, completion, 9).also { it.primary = value }
            10 -> MultiCaseCoroutine(secondary as ue.e_2?, completion, 10).also { it.primary = value }
            11 -> MultiCaseCoroutine(secondary as ue.f_2?, completion, 11).also { it.primary = value }
            12 -> MultiCaseCoroutine(primary as te.j?, secondary as ue.x_2?, completion, 12)
            13 -> MultiCaseCoroutine(secondary as te.k?, completion, 13).also { it.primary = value }
            14 -> MultiCaseCoroutine(primary as z0.k?, secondary as z0.h_2?, completion, 14)
            15 -> MultiCaseCoroutine(primary as z0.k?, secondary as z0.i_2?, completion, 15)
            16 -> MultiCaseCoroutine(secondary as v0.d_2?, completion, 16).also { it.primary = value }
            17 -> MultiCaseCoroutine(secondary as v0.f_2?, completion, 17).also { it.primary = value }
            18 -> MultiCaseCoroutine(primary as androidx.room.q0_2?, secondary as androidx.room.f0_2?, completion, 18)
            // Uses the three-argument constructor, which fills in caseId 19 itself.
            19 -> MultiCaseCoroutine(primary as androidx.room.q0_2?, secondary as fe.c_2?, completion)
            20 -> MultiCaseCoroutine(secondary as w0.j?, completion, 20).also { it.primary = value }
            21 -> MultiCaseCoroutine(secondary as q5.l_2?, completion, 21).also { it.primary = value }
            22 -> MultiCaseCoroutine(primary as SessionWorker?, secondary as q5.l_2?, completion, 22)
            23 -> MultiCaseCoroutine(secondary as SessionWorker?, completion, 23).also { it.primary = value }
            24 -> MultiCaseCoroutine(primary as w9.k?, secondary as ha.i_2?, completion, 24)
            25 -> MultiCaseCoroutine(secondary as x0.e0_2?, completion, 25).also { it.primary = value }
            else -> MultiCaseCoroutine(secondary as x9.m_2?, completion, 26)
        }
    }

    /**
     * Each branch follows one pattern. With label 0 it checks the incoming result with nd.l_2.w,
     * does its setup, sets label to 1 and makes at most one suspending call. It returns the marker
     * if that call suspends, or continues to its result if not. With label 1 it checks the resumed
     * result and finishes. Any other label throws IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspendedMark = wd.a_2.COROUTINE_SUSPENDED
        // Typed null used only by the final case, when a loaded result carries no drawable.
        val noPainter: v2.c_2? = null
        // Read once so every branch uses the same captured object.
        val captured = secondary
        when (caseId) {
            0 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val block = n1.t_2(captured as j1.j0_2?, null, 1)
                    label = 1
                    if (nd.d_2.e(scope, block, this) == suspendedMark) return suspendedMark
                } else {
                    // A resume with any label other than 1 means the body was never started
                    // through this path, so it fails here.
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            1 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    // Case 1 copies the four fields of the captured g4_2 into the j4_2 before
                    // calling its b method. The third and fourth fields are crossed over: a source
                    // with c = 10 and d = 20 leaves r.c = 20 and r.d = 10.
                    val r = primary as j4_2
                    val rect = captured as g4_2
                    label = 1
                    r.a = rect.a
                    r.b = rect.b
                    r.c = rect.d
                    r.d = rect.c
                    val called = r.b(this)
                    if (called == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            2 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val sender = primary as j4_2
                    label = 1
                    // Passes the captured z0.j to the a method of the j4_2, with this coroutine as
                    // its continuation.
                    if (sender.a(captured as z0.j?, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            3 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val onTap = n1.l0_2(2, captured as fe.a_2?)
                    label = 1
                    if (x0.v1_2.d(scope, null, onTap, this, 7) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            4 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    // Case 4 collects the flow held in field a of the z0.k into an hb.n_2 built
                    // from the captured x1.v0_2.
                    val flow: te.r0_2 = (primary as z0.k).a
                    val collector = hb.n_2(captured as x1.v0_2?, 3)
                    label = 1
                    flow.collect(collector, this)
                    // Returns the marker whatever collect returned, so this body reaches its end
                    // only through a resume with label 1.
                    return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            5 -> {
                // Read before the label check because both handlers below are built from the same
                // slider.
                val slider = captured as y8?
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val onPress = v8_2(slider, null)
                    val onTap = s8_2(slider, 2)
                    label = 1
                    // Same call as case 3, but here both handler slots are filled.
                    if (x0.v1_2.d(scope, onPress, onTap, this, 3) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            6 -> {
                // The state field j is held by the local dragging. It is read on both passes so it
                // can be reset after a resume.
                val state = primary as y8
                val dragging: x1.x0_2 = state.j
                if (label == 0) {
                    nd.l_2.w(result)
                    (dragging as x1.b2_2).value = true
                    val mutator: v0.z0_2 = state.o
                    val dragScope: x8_2 = state.n
                    val action = captured as w9.h_2?
                    label = 1
                    // Builds a v0.y0_2 with UserInput priority, the state's o and n fields and the
                    // captured action, then runs it through qe.e0_2.k.
                    if (qe.e0_2.k(v0.y0_2(v0.w0_2.UserInput, mutator, action, dragScope, null), this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                (dragging as x1.b2_2).value = false
                return rd.q_2.a
            }

            7 -> {
                val snackbar = primary as b9_2?
                if (label == 0) {
                    nd.l_2.w(result)
                    // A null snackbar ends the body at once with label still 0. That is why
                    // snackbar!! below is reached only when it is non-null.
                    if (snackbar == null) {
                        return rd.q_2.a
                    }
                    val accessibility = captured as j3.f_2?
                    val durationIndex = t.p_2.l(snackbar.a.b)
                    var timeout = Long.MAX_VALUE
                    val delayTimeMillis = when (durationIndex) {
                        0 -> 4_000L
                        1 -> 10_000L
                        2 -> Long.MAX_VALUE
                        else -> throw androidx.media3.exoplayer.k0_2()
                    }
                    if (accessibility != null) {
                        val manager: AccessibilityManager = (accessibility as j3.g_2).a
                        // On SDK 29 and later, a delay that fits in an Int is passed to j3.f1_2.a.
                        // For example, 4,000 ms goes in, and a returned value of 6,000 becomes the
                        // timeout. If the call returns Int.MAX_VALUE, timeout keeps its starting
                        // value of Long.MAX_VALUE. Below SDK 29, or with the Long.MAX_VALUE delay,
                        // the base delay is used unchanged.
                        if (delayTimeMillis < 2147483647L && Build.VERSION.SDK_INT >= 29) {
                            val recommended = j3.f1_2.a(manager, delayTimeMillis.toInt(), 3)
                            if (recommended != Int.MAX_VALUE) {
                                timeout = recommended.toLong()
                            }
                        } else {
                            timeout = delayTimeMillis
                        }
                    } else {
                        timeout = delayTimeMillis
                    }
                    label = 1
                    // Suspends for the chosen timeout, then calls a on the snackbar after the
                    // branches.
                    if (qe.e0_2.l(timeout, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                // The non-null assertion holds because the null case returned before label was set
                // to 1.
                snackbar!!.a()
                return rd.q_2.a
            }

            8 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val source = primary as se.v_2?
                    val create = captured as te.j
                    // Case 8 wraps the se.v_2 argument in an hb.n_2 collector and collects the
                    // captured te.j into it.
                    val collector = hb.n_2(source, 4)
                    label = 1
                    if (create.collect(collector, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            9 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val action = primary as te.k?
                    val extra = kotlin.jvm.internal.v_2()
                    val create: te.r0_2 = captured as ue.z_2
                    val collector = androidx.room.o_2(extra, action)
                    label = 1
                    create.collect(collector, this)
                    // Returns the marker whatever collect returned.
                    return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                    // The resume branch throws instead of returning, so case 9 has no normal
                    // completion.
                    throw androidx.media3.exoplayer.k0_2()
                }
            }

            10 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val source = primary as se.v_2?
                    val create = captured as ue.e_2
                    label = 1
                    // Passes the se.v_2 argument to method e of the captured ue.e_2.
                    if (create.e(source, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            11 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val action = primary as te.k?
                    val destinationFlow = captured as ue.f_2
                    label = 1
                    // Passes the te.k argument to method i of the captured ue.f_2.
                    if (destinationFlow.i(action, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            12 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val flow = primary as te.j
                    val dest = captured as ue.x_2?
                    label = 1
                    // Collects the te.j in primary straight into the captured ue.x_2.
                    if (flow.collect(dest, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            13 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val value = primary
                    val safeCollector = captured as te.k
                    label = 1
                    // Emits the argument that create stored in primary into the captured te.k.
                    if (safeCollector.emit(value, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            14 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val flow = primary as z0.k
                    val action = captured as z0.h_2?
                    label = 1
                    // Cases 14 and 15 differ only in the type of the object passed to the a method
                    // of the z0.k.
                    if (flow.a(action, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            15 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val flow = primary as z0.k
                    val interaction = captured as z0.i_2?
                    label = 1
                    if (flow.a(interaction, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            16 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val handler = captured as v0.d_2
                    label = 1
                    // Passes the scope argument to U0 on the captured v0.d_2.
                    if (handler.U0(scope, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            17 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val timerTask = n1.t_2(captured as v0.f_2?, null, 2)
                    label = 1
                    if (nd.d_2.e(scope, timerTask, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            18 -> {
                val db = primary as androidx.room.q0_2
                val called: Any?
                if (label == 0) {
                    nd.l_2.w(result)
                    // Is true unless the database is both in compatibility mode and already inside
                    // a transaction. This flag is passed into the block together with the
                    // callback.
                    val outsideCompatTransaction = !db.inCompatibilityMode() || !db.inTransaction()
                    val callback = captured as androidx.room.f0_2?
                    val block = v8.a_2(outsideCompatTransaction, db, null, callback)
                    label = 1
                    // Unlike the Unit-returning cases, this case returns the value from
                    // useConnection, or the resumed result, to its caller.
                    called = db.useConnection(false, block, this)
                    if (called == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                    called = result
                }
                return called
            }

            19 -> {
                val called: Any?
                if (label == 0) {
                    nd.l_2.w(result)
                    val db = primary as androidx.room.q0_2
                    // Same flow as case 18, but with an fe.c_2 block and no transaction check.
                    val block = v8.c_2(db, null, captured as fe.c_2?, 1)
                    label = 1
                    called = db.useConnection(false, block, this)
                    if (called == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                    called = result
                }
                return called
            }

            20 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val handler = q3.o_2(captured as w0.j?, 16)
                    label = 1
                    // Wraps the captured w0.j twice, first in q3.o_2 and then in n1.t_2, before
                    // handing it to nd.d_2.e with the scope.
                    val called = nd.d_2.e(scope, n1.t_2(handler, null, 3), this)
                    if (called == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            21 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val manager = primary as w5.l_2
                    val key: String = (captured as q5.l_2).a
                    label = 1
                    // Removes the entry stored under the captured object's key a. If nothing is
                    // stored under that key, the body does nothing more.
                    val entry = manager.a.remove(key) as q5.l_2?
                    if (entry != null) {
                        entry.c.j(null)
                        entry.b.set(false)
                        // Case 21 makes no suspending call, so it finishes in one pass even though
                        // label is set to 1.
                        entry.m.d(null)
                    }
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            22 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val sessionManager: w5.h_2 = (primary as SessionWorker).sessionManager
                    // Builds a case 21 instance that captures the same q5.l_2, with no completion,
                    // and hands it to the session manager's a method to run.
                    val create = MultiCaseCoroutine(captured as q5.l_2?, null, 21)
                    label = 1
                    if ((sessionManager as w5.m_2).a(create, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            23 -> {
                val worker = captured as SessionWorker
                val called: Any?
                if (label == 0) {
                    nd.l_2.w(result)
                    val session = primary as w5.y?
                    val applicationContext: Context = worker.applicationContext
                    val sessionTask = u0.b_2(session, worker, null, 1)
                    val workerTask = s8.n_2(worker, session, null)
                    label = 1
                    called = qe.e0_2.k(androidx.lifecycle.k0_2(applicationContext, workerTask, sessionTask, null, 19), this)
                    if (called == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                    called = result
                }
                // Returns the value from qe.e0_2.k on the first pass, or the resumed result,
                // instead of Unit.
                return called
            }

            24 -> {
                val called: Any?
                if (label == 0) {
                    nd.l_2.w(result)
                    val imageLoader = primary as w9.k?
                    val request = captured as ha.i_2?
                    label = 1
                    // Passes 1 to w9.k.a along with the loader and request, and returns whatever
                    // the call yields.
                    called = w9.k.a(imageLoader, request, 1, this)
                    if (called == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                    called = result
                }
                return called
            }

            25 -> {
                if (label == 0) {
                    nd.l_2.w(result)
                    val scope = primary as c3.z_2?
                    val holder = a5.l_2()
                    val state = captured as x0.e0_2?
                    val startHandler = c4.a_2(7, state, holder)
                    val dragHandler = u1_2(22, holder, state)
                    // The end and cancel handlers are built from the same class, x0.z_2, and
                    // differ only in the 0 or 1 they receive.
                    val endHandler = x0.z_2(state, 0)
                    val cancelHandler = x0.z_2(state, 1)
                    val updateHandler = a1.u_2(22, holder, state)
                    val block = w5.t_2(state, scope, startHandler, dragHandler, endHandler, cancelHandler, updateHandler, null, 1)
                    label = 1
                    if (qe.e0_2.k(block, this) == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    nd.l_2.w(result)
                }
                return rd.q_2.a
            }

            else -> {
                // The final case reads the painter's current loader and request from two state
                // holders, rebuilds the request with painter-specific settings, and loads it.
                var painter = captured as x9.m_2
                val loaded: Any?
                if (label == 0) {
                    nd.l_2.w(result)
                    val imageLoader = (painter.s as x1.b2_2).value as w9.f_2?
                    val request = (painter.r as x1.b2_2).value as ha.i_2
                    // Starts from a builder copied from the current request. The fields set
                    // afterwards override only that copy.
                    val builder: ha.h_2 = ha.i_2.a(request)
                    builder.d = x.a_2(painter, 5)
                    builder.v = null
                    builder.w = null
                    builder.x = null
                    val defaults: ha.d_2 = request.B
                    // A null defaults.a makes the painter supply the builder's t field, and fields
                    // v, w and x are cleared again.
                    if (defaults.a == null) {
                        builder.t = x9.l_2(painter)
                        builder.v = null
                        builder.w = null
                        builder.x = null
                    }
                    if (defaults.b == null) {
                        val contentScale: g3.j? = painter.n
                        // With no preset in defaults.b, the painter's content scale chooses the
                        // mode: g3.i_2.b or g3.i_2.d gives FIT, and any other scale, including
                        // null, gives FILL.
                        builder.u = if (contentScale == g3.i_2.b || contentScale == g3.i_2.d) ia.f_2.FIT else ia.f_2.FILL
                    }
                    // Any setting other than EXACT is replaced with INEXACT.
                    if (defaults.d != ia.d_2.EXACT) {
                        builder.g = ia.d_2.INEXACT
                    }
                    val imageRequest = builder.a()
                    // Saved before suspending because the resume branch has no other way to reach
                    // the painter instance.
                    primary = painter
                    label = 1
                    val realLoader = imageLoader as w9.k
                    loaded = qe.e0_2.k(w9.h_2(imageRequest, realLoader, null, 0), this)
                    if (loaded == suspendedMark) return suspendedMark
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // Restores the painter that was saved in primary before the suspension.
                    painter = primary as x9.m_2
                    nd.l_2.w(result)
                    loaded = result
                }
                val imageResult = loaded as ha.j?
                return if (imageResult is ha.o_2) {
                    x9.h_2(painter.j(imageResult.a), imageResult)
                } else {
                    if (imageResult !is ha.e_2) throw androidx.media3.exoplayer.k0_2()
                    val drawable: Drawable? = imageResult.a
                    x9.f_2(if (drawable != null) painter.j(drawable) else noPainter, imageResult)
                }
            }
        }
    }
}
