/*
 * Gives one class many roles: the integer kind picks the role and the untyped adapter field holds
 * the object that role works on, so each method casts adapter to the type it needs and only works
 * for matching kinds. Several constructors fix kind and adapter together, and the Byte overload
 * builds a fresh container for a given kind. The roles include naming media tracks from a Format
 * with Resources, bumping per-table version counters in a MutableStateFlow, reading Image.Plane
 * fields, turning pointer events into changes while keeping per-pointer history, opening a
 * database driver and binding query arguments, and delegating surface calls to a wrapped a0.d_2.
 */
package app.adapters

import app.dispatch.e0_2
import app.dispatch.q0_2
import app.dispatch.t_2
import app.dispatch.x0_2

import android.content.res.Resources
import android.media.Image
import android.text.TextUtils
import android.view.Surface
import android.view.WindowManager

import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.l0_2
import androidx.room.n1_2

import b4.h_2

import b7.o_2

import b9.g_2

import c0.j0_2
import c0.k0_2
import c0.n_2
import c0.r0_2
import c0.z_2

import c3.u_2
import c3.v_2

import e1.a0_2

import j3.w_2

import j5.k

import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import k4.i_2
import k4.j

import kotlinx.coroutines.flow.MutableStateFlow

import r0.p_2

import r9.e_2

import x1.g2_2

/**
 * Serves several roles at once; [kind] selects the role and [adapter] holds the object that role works on.
 */
@Suppress("UNCHECKED_CAST")
class MultiAdapter : f0.c_2<Void?>, k0_2, o_2, n_2, a9.b_2, g_2, j<Any?> {
    /**
     * Role selector; q and z branch on it, and the dedicated constructors set it to fixed values
     * (14, 15, 24, 26).
     */
    @JvmField
    val kind: Int

    /**
     * Untyped role object; each method casts it, so calling a method meant for another kind fails
     * with ClassCastException.
     */
    @JvmField
    var adapter: Any? = null

    /**
     * Leaves adapter null; it must be assigned through the public field before any method that
     * casts it.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Registers a t_2 built from this adapter and the listener on the wrapped a0.d_2, not the
     * listener itself.
     */
    override fun A(listener: j0_2, executor: Executor) {
        (adapter as a0.d_2).A(t_2(3, this, listener), executor)
    }

    override fun C(): Int {
        return (adapter as a0.d_2).C()
    }

    /**
     * Returns true whatever adapter holds.
     */
    override fun D(): Boolean {
        return true
    }

    override fun E(): x0_2? {
        return (adapter as a0.d_2).E()
    }

    /**
     * Builds the name from the language's display name and the role string, joined by
     * joinWithSeparator; if both are empty it falls back to the label, then to "". For example,
     * language "en" under an English display locale gives "English", followed by any roles joined
     * with the separator.
     */
    fun getTrackName(format: Format): String {
        val language = format.language
        val label = format.label
        var displayName: String
        // "und" is the undetermined language tag and is treated as no language.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val sdkInt = Util.SDK_INT
            // Below API 21 the language is passed straight to the Locale constructor instead of
            // being parsed as a language tag.
            val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale: Locale
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                displayLocale = Locale.getDefault()
            }
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                // Capitalize the first code point of the language name
                try {
                    // Splitting on a code point rather than a char keeps a surrogate pair whole;
                    // upper-casing uses the display locale, so that locale's casing rules apply.
                    val offsetByCodePoints = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offsetByCodePoints).uppercase(displayLocale) +
                        displayName.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        val name = joinWithSeparator(displayName, buildRoleString(format))
        return if (TextUtils.isEmpty(name)) (if (TextUtils.isEmpty(label)) "" else label!!) else name
    }

    /**
     * Each of bits 2, 4 and 8 adds one string, and bit 0x40 or 0x400 adds a fourth; for example
     * roleFlags 6 gives the bit-2 and bit-4 strings joined in that order.
     */
    fun buildRoleString(format: Format): String {
        val resources = adapter as Resources
        val roleFlags = format.roleFlags
        var roles: String
        if ((roleFlags and 2) != 0) {
            roles = resources.getString(2131886194)
        } else {
            roles = ""
        }
        if ((roleFlags and 4) != 0) {
            roles = joinWithSeparator(roles, resources.getString(2131886197))
        }
        if ((roleFlags and 8) != 0) {
            roles = joinWithSeparator(roles, resources.getString(2131886196))
        }
        if ((roleFlags and 0x440) != 0) {
            return joinWithSeparator(roles, resources.getString(2131886195))
        }
        return roles
    }

    suspend fun collect(collector: n1_2): Nothing {
        (adapter as MutableStateFlow<IntArray>).collect(collector)
    }

    /**
     * Reads straight from the Image.Plane in adapter; getPixelStride and getRowStride do the same.
     */
    fun getBuffer(): ByteBuffer {
        return (adapter as Image.Plane).buffer
    }

    /**
     * When emojiCompat.c() is 1 it returns a state already true; otherwise it returns a false
     * state and hands that state and this adapter to an h_2 registered with emojiCompat.h.
     */
    fun getLoadedState(): g2_2 {
        val emojiCompat = k.a()
        if (emojiCompat.c() == 1) {
            return b4.l_2(true)
        }
        val state = androidx.compose.runtime.d_2.j(false)
        emojiCompat.h(h_2(state, this))
        return state
    }

    fun getPixelStride(): Int {
        return (adapter as Image.Plane).pixelStride
    }

    fun getRowStride(): Int {
        return (adapter as Image.Plane).rowStride
    }

    /**
     * An empty set is a no-op. Each attempt copies the array and adds 1 at every index in the set,
     * so readers never see a half-updated array; for example [0,3,1] with ids {1,2} becomes
     * [0,4,2], and ids outside the array are ignored.
     */
    fun incrementVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val versions = adapter as MutableStateFlow<IntArray>
            var current: IntArray
            var updated: IntArray
            // Retry until the versions were swapped without a concurrent change
            do {
                current = versions.value
                val length = current.size
                updated = IntArray(length)
                for (index in 0 until length) {
                    updated[index] = if (tableIds.contains(index)) current[index] + 1 else current[index]
                }
            } while (!versions.compareAndSet(current, updated))
        }
    }

    /**
     * Returns false for a negative index or one at or beyond intervals.b; otherwise the interval's
     * span lambda gets the index relative to the interval start, e.g. index 7 in an interval
     * starting at 5 asks about 2, and only a result equal to a0_2.a counts.
     */
    fun hasFullSpan(index: Int): Boolean {
        if (index >= 0) {
            val intervals = adapter as ac.j
            if (index < intervals.b) {
                val interval = intervals.n(index)
                val span = (interval.c as e1.c_2).c
                val localIndex = index - interval.a
                if (span != null && span.invoke(localIndex) == a0_2.a) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Empty items are skipped; the first non-empty item is kept as is and each later one is merged
     * through the format resource with the result so far, so ("a", "", "b") gives the formatted
     * pair of a and b.
     */
    fun joinWithSeparator(vararg items: String): String {
        var result = ""
        for (item in items) {
            if (item.length > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item
                } else {
                    result = (adapter as Resources).getString(2131886190, result, item)
                }
            }
        }
        return result
    }

    /**
     * Always logs; the error is only forwarded when the event dispatcher has a handler, otherwise
     * it is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        androidx.media3.common.util.b_2.o("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (adapter as l0_2).r1
        val handler = eventDispatcher.a
        if (handler != null) {
            handler.post(androidx.media3.exoplayer.audio.k(eventDispatcher, e, 6))
        }
    }

    /**
     * Each pointer's previous time, position and down flag come from the state map keyed by
     * pointer id; a pointer with no stored state uses its own current time and position and
     * reports not down.
     */
    fun convertEvent(event: e_2, positionCalculator: w_2): a0.d_2 {
        val previousStates = adapter as p_2<v_2>
        val pointers = event.b as List<*>
        val changes = p_2<u_2>(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val pointer = pointers[index] as c3.w_2
            val id = pointer.a
            val previous = previousStates.c(id) as v_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = pointer.b
                previousPosition = pointer.d
                previousDown = false
            } else {
                previousTime = previous.a
                previousDown = previous.c
                // Stored positions are passed through positionCalculator.G before being reported
                // as previous.
                previousPosition = positionCalculator.G(previous.b)
            }
            val key = pointer.a
            changes.e(
                key,
                u_2(
                    key, pointer.b, pointer.d, pointer.e, pointer.f, previousTime, previousPosition,
                    previousDown, pointer.g, pointer.i, pointer.j, pointer.k
                )
            )
            // The state is updated only after the change is built, so the next event sees this one
            // as previous; a pointer that is up is removed so its next appearance starts fresh.
            val down = pointer.e
            if (down) {
                previousStates.e(id, v_2(pointer.b, pointer.c, down))
            } else {
                previousStates.f(id)
            }
        }
        return a0.d_2(changes, event)
    }

    override fun close() {
        (adapter as a0.d_2).close()
    }

    override fun getSurface(): Surface {
        return (adapter as a0.d_2).surface
    }

    override fun h(): Int {
        return (adapter as a0.d_2).h()
    }

    override fun i(): Int {
        return (adapter as a0.d_2).i()
    }

    override fun l(): x0_2? {
        return (adapter as a0.d_2).l()
    }

    override fun m(): Int {
        return (adapter as a0.d_2).m()
    }

    /**
     * Returns the constant r0_2.c regardless of adapter.
     */
    override fun n(): z_2 {
        return r0_2.c
    }

    override fun p() {
        (adapter as a0.d_2).p()
    }

    /**
     * Kinds 2 and 3 ignore success; every other kind runs adapter as a k0.h_2.
     */
    override fun q(result: Void?) {
        when (kind) {
            2 -> return
            3 -> return
            else -> {
                (adapter as k0.h_2).run()
                return
            }
        }
    }

    /**
     * Passes whether chain.b is still null, with its message, to nd.j.l before storing the
     * completer; the returned string is only a label for the chain.
     */
    override fun r(completer: i_2<Any?>): Any {
        val chain = adapter as f0.d_2<Any?>
        nd.j.l("The result can only set once!", chain.b == null)
        chain.b = completer
        return "FutureChain[$chain]"
    }

    /**
     * With no database name only ":memory:" is accepted; otherwise the name must match exactly or
     * by its last path segment, so "/data/x/app.db" accepts "app.db". substringAfterLast returns
     * the whole string when there is no '/'.
     */
    override fun t(fileName: String): a9.a_2 {
        val openHelper = adapter as b9.e_2
        val databaseName = openHelper.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    "This driver is configured to open an in-memory database but a file-based named '" +
                        fileName + "' was requested."
                )
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/', databaseName) != fileName.substringAfterLast('/', fileName)
        ) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                    fileName + "' was requested."
            )
        }
        return d9.a_2(openHelper.N())
    }

    /**
     * Slot 0 of the type array is skipped; each later slot's code 1 to 5 picks which value array
     * or null binding is used at that index, and any other code binds nothing.
     */
    override fun u(statement: b9.f_2) {
        val query = adapter as d9.e_2
        val length = query.d.size
        // Index 0 is unused; argument indices start at 1
        for (index in 1 until length) {
            when (query.d[index]) {
                1 -> statement.b(index, query.e[index])
                2 -> statement.x(index, query.f[index])
                3 -> statement.f(index, query.g[index]!!)
                4 -> statement.L(index, query.h[index]!!)
                5 -> statement.c(index)
            }
        }
    }

    override fun w(target: e0_2) {
        target.h((adapter as WindowManager).defaultDisplay)
    }

    override fun x() {}

    override fun y(): String {
        return (adapter as d9.e_2).b
    }

    /**
     * Failure closes the wrapped object only for kinds 2 and 3, the same kinds that q ignores on
     * success.
     */
    override fun z(t: Throwable) {
        when (kind) {
            2 -> (adapter as x0_2).close()
            3 -> (adapter as q0_2).close()
            else -> return
        }
    }

    constructor(adapter: Any?, kind: Int) {
        this.kind = kind
        this.adapter = adapter
    }

    constructor(openHelper: b9.e_2) {
        kind = 24
        this.adapter = openHelper
    }

    constructor(resources: Resources) {
        kind = 14
        this.adapter = resources
    }

    /**
     * The Byte parameter only selects this overload; kind 22 leaves adapter null and any unlisted
     * kind gets a CopyOnWriteArrayList.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> adapter = ef.n_2(df.d_2.i)
            10 -> adapter = AtomicReference<Any?>(null)
            19 -> adapter = c0.d_2(Any())
            21 -> adapter = p_2<Any?>(null)
            22 -> adapter = null
            28 -> adapter = LinkedHashSet<Any?>()
            else -> adapter = CopyOnWriteArrayList<Any?>()
        }
    }

    /**
     * With zero core threads and a SynchronousQueue no task waits in a queue: each one goes to an
     * idle thread or a new one, idle threads end after 60 seconds, and the thread count has no
     * practical limit.
     */
    constructor(threadFactory: bf.a_2) {
        kind = 26
        adapter = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    /**
     * Creates one version counter per table index, all starting at zero.
     */
    constructor(size: Int) {
        kind = 15
        adapter = MutableStateFlow(IntArray(size))
    }

    companion object {
        @JvmField
        var instance: MultiAdapter? = null
    }
}
