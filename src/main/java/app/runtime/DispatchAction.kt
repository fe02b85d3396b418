/*
 * Packs many small, unrelated actions into one Function0, selected by the integer kind fixed at
 * construction. On each invoke, a when over kind casts target to the type that branch expects and
 * performs one action, then returns its result or Unit. The target must match its kind, or the
 * cast throws ClassCastException. Branch actions include wrapping a call so SSL peer errors become
 * an empty list, guarding a file path against double registration, scanning packed slot tables to
 * flag or visit entries, and flushing paired pending node lists. The secondary constructors fix
 * the kind for the two cases that take no explicit kind.
 */
package app.runtime

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import g3.h1_2
import app.text.layout.d1_2
import app.text.layout.y1_2
import x1.b2_2
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class DispatchAction(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * The source argument is ignored: only the context is kept, and kind 5 makes invoke open
     * "user_profile.pb" with it.
     */
    constructor(context: Context, source: e5.b_2) : this(context, 5)

    /**
     * Kind 0 makes invoke call the wrapped function and return its list.
     */
    constructor(action: Function0<*>) : this(action, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0..28 falls through to the else branch, which requires target to be an
        // o2.v_2.
        return when (kind) {
            0 -> {
                try {
                    (target as Function0<List<Any?>>).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    // An SSLPeerUnverifiedException from the wrapped call yields an empty list
                    // instead of propagating. Any other exception still escapes.
                    emptyList<Any?>()
                }
            }
            1 -> {
                val settingsSelection = target as b3.d_2
                settingsSelection.d
            }
            2 -> {
                val animationSpecImpl = target as b3.g_2
                animationSpecImpl.Q0()
            }
            3 -> {
                val f = target as g2.i_2
                d1.w0_2(f, sd.u_2.a)
            }
            4 -> {
                val holder = target as d4.b_2
                // Reads the current value of the b2_2 state held in holder.c and treats it as a
                // p2.e_2.
                val size = (holder.c as b2_2<*>).value as p2.e_2
                // 9205357640488583168L marks an unspecified packed value
                if (size.a != 9205357640488583168L && !p2.e_2.e(size.a)) holder.a.b(size.a) else null
            }
            5 -> {
                d0.e_2.g(target as Context, "user_profile.pb")
            }
            6 -> {
                val peer = (target as ef.m_2).e!!
                peer.a().map { it as X509Certificate }
            }
            7 -> {
                val f = target as f5.z_2
                // Calls f.a to produce the file, then registers its absolute path in a set shared
                // by every f5.z_2, guarded by the shared lock object.
                val file = (f.a as Function0<*>).invoke() as File
                val absolutePath = file.absolutePath
                val set = f5.z_2.k_2
                synchronized(set) {
                    val paths = f5.z_2.j_2
                    // A path already present means another instance is active on the same file, so
                    // the second registration throws rather than returning the file.
                    if (!paths.contains(absolutePath)) {
                        paths.add(absolutePath)
                    } else {
                        throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                }
                file
            }
            8 -> {
                val a = target as g2.b_2
                val key = a.d ?: throw IllegalArgumentException("Value should be initialized")
                a.a.j(a, key)
            }
            9 -> {
                val state = (target as h1_2).a()
                val node = state.a
                val snapshotObserver = (node.p() as z1.b_2).a.c
                // The work runs only when the observer stored on the state differs from the one
                // the owning node currently exposes.
                if (state.n_3 != snapshotObserver) {
                    val cache = state.f
                    val reusables = cache.c
                    val longValues = cache.a
                    // longValues holds one control byte per slot, eight per word. The last word
                    // index is size - 2. For example, three words give a last index of 1.
                    val longValuesLastIndex = longValues.size - 2
                    
                    if (longValuesLastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slotMask = longValues[index]
                            // A word is skipped when every byte has its top bit set and its lowest
                            // bit clear. Otherwise each byte below 128 marks an occupied slot,
                            // whose index is word index * 8 + byte position.
                            if (((slotMask.inv() shl 7) and slotMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // This gives 8 bytes for every word before the last index and 7
                                // for the word at it. With last index 1, word 0 scans 8 bytes and
                                // word 1 scans 7.
                                val bitCount = 8 - ((index - longValuesLastIndex).inv() ushr 31)
                                for (bit in 0 until bitCount) {
                                    if (slotMask and 255L < 128L) {
                                        (reusables[(index shl 3) + bit] as g3.z_2).d = true
                                    }
                                    slotMask = slotMask shr 8
                                }
                                // Only the final word yields 7, so this ends the scan after it.
                                if (bitCount != 8) break
                            }
                            if (index == longValuesLastIndex) break
                            index++
                        }
                    }
                    
                    // After flagging each occupied reusable entry, the node gets i3.g0_2.W unless
                    // node.r() reports true.
                    if (!node.r()) {
                        i3.g0_2.W(node, false, 7)
                    }
                }
                Unit
            }
            10 -> {
                gb.a_2(target as gb.b_2, 0)
            }
            11 -> {
                val toggleNode = target as h1.f_2
                toggleNode.J.invoke(!toggleNode.I)
                Unit
            }
            12 -> {
                while (true) {
                    val currentData = target as h2.y
                    // Runs under the lock in currentData.g. The flag c keeps a nested invoke on
                    // the same data from re-entering the dispatch while one is already in
                    // progress.
                    synchronized(currentData.g) {
                        if (!currentData.c) {
                            currentData.c = true
                            try {
                                val entries = currentData.f
                                val arr = entries.a
                                val size = entries.c
                                for (idx in 0 until size) {
                                    val state = arr[idx] as h2.x_2
                                    val stateSet = state.g
                                    val callback = state.a
                                    val map = stateSet.b
                                    val keys = stateSet.a
                                    val last = keys.size - 2
                                    if (last >= 0) {
                                        var keyIdx = 0
                                        while (true) {
                                            var word = keys[keyIdx]
                                            // The same control-byte scan as kind 9: for each
                                            // entry, its callback receives every map value whose
                                            // slot byte is below 128.
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                val bitCount = 8 - ((keyIdx - last).inv() ushr 31)
                                                for (bit in 0 until bitCount) {
                                                    if (word and 255L < 128L) {
                                                        val mapIdx = (keyIdx shl 3) + bit
                                                        callback.invoke(map[mapIdx])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (bitCount != 8) break
                                            }
                                            if (keyIdx == last) break
                                            keyIdx++
                                        }
                                    }
                                    stateSet.b()
                                }
                            } finally {
                                // The finally clears the busy flag even when a callback throws, so
                                // later invokes can dispatch again.
                                currentData.c = false
                            }
                        }
                    }
                    // Repeats the whole pass while h2.y.a reports true for the same data, and
                    // stops as soon as it returns false.
                    if (!h2.y.a(target as h2.y)) break
                }
                Unit
            }
            13 -> {
                val helper = target as h3.d_2
                val oldNodes = helper.c
                val newNodes = helper.b
                val oldEntries = helper.e
                // Clears helper.f before processing, then drains two pairs of parallel lists.
                // Items in d pair by index with e, and items in b pair with c.
                helper.f = false
                // Collects the nodes gathered by h3.d_2.b. Because it is a set, S0 runs once per
                // distinct node, even if several entries add the same one.
                val measuredNodesSet = HashSet<i3.c_2>()

                val oldDelayed = helper.d
                val dArr = oldDelayed.a
                val dSize = oldDelayed.c
                for (i in 0 until dSize) {
                    val layoutNode = dArr[i] as i3.g0_2
                    val ev = oldEntries.a[i] as h3.h_2
                    val vProxy = layoutNode.F.f as j2.r_2
                    if (vProxy.n_3) {
                        h3.d_2.b(vProxy, ev, measuredNodesSet)
                    }
                }
                // Both lists of each pair are cleared once processed, so a second invoke finds
                // them empty.
                oldDelayed.g()
                oldEntries.g()

                val newDelayed = newNodes
                val nArr = newDelayed.a
                val nSize = newDelayed.c
                for (i in 0 until nSize) {
                    val newNode = nArr[i] as i3.c_2
                    val oldEntry = oldNodes.a[i] as h3.h_2
                    if (newNode.n_3) {
                        h3.d_2.b(newNode, oldEntry, measuredNodesSet)
                    }
                }
                newDelayed.g()
                oldNodes.g()

                for (n in measuredNodesSet) {
                    n.S0()
                }
                Unit
            }
            14 -> {
                (target as WebView?)?.goBack()
                Unit
            }
            15 -> {
                val deferred = target as hb.u_2
                val stateVal = deferred.b as b2_2<*>
                stateVal.value as hb.j
            }
            16 -> {
                val node = target as i3.g0_2
                val q = node.G
                q.p.z = true
                val l = q.q
                if (l != null) {
                    l.t = true
                }
                Unit
            }
            17 -> {
                val shader = target as t3.g_2
                shader
            }
            18 -> {
                val strongReference = target as w0.j
                val state = strongReference.a as b2_2<Any?>
                state.value = w0.g_2.a
                Unit
            }
            19 -> {
                val request = target as d1_2
                request.d()
            }
            20 -> {
                val layer = target as x0.l0_2
                y1_2(layer, 0f)
            }
            21 -> {
                val signalReceiver = target as f4.k
                val lock = signalReceiver.c()
                f4.j(lock)
            }
            22 -> {
                val owner = target as j3.u0_2
                qe.e0_2.h(owner.c, null)
                Unit
            }
            23 -> {
                val jobHost = target as j3.v0_2
                jobHost.b = null
                Unit
            }
            24 -> {
                val popup = target as j4.t_2
                val parentLayout = j4.t_2.i(popup)
                // Yields true only when the parent layout exists, its j() reports true, and the
                // popup already has a content size.
                val safeLayout = if (parentLayout != null && parentLayout.j()) parentLayout else null
                safeLayout != null && popup.getPopupContentSize_bOM6tXw() != null
            }
            25 -> {
                val holder = target as l1.o_2
                val context = (holder.b as View).context
                val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                // Casting the system service to InputMethodManager throws if the view's context
                // returns something else.
                service as InputMethodManager
            }
            26 -> {
                val emitter = target as l1.t_2
                BaseInputConnection(emitter.a, false)
            }
            27 -> {
                val node = target as m1.h_2
                // Clears the node's field and then calls p, o and n on it in that order. The
                // branch always returns true.
                node.C = null
                i3.f_2.p(node)
                i3.f_2.o(node)
                i3.f_2.n(node)
                true
            }
            28 -> {
                val node = target as m1.k
                // Same sequence as kind 27, applied to m1.k and its y field.
                node.y = null
                i3.f_2.p(node)
                i3.f_2.o(node)
                i3.f_2.n(node)
                true
            }
            else -> {
                val v = target as o2.v_2
                v.R0()
                Unit
            }
        }
    }
}
