package app.dispatch3

import android.graphics.BitmapFactory
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.glance.session.SessionWorker
import ui.animation.f0_2
import app.text.layout.j0_2
import app.text.layout.t1_2
import j3.n1_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import n1.g0_2
import o2.v_2
import q5.i0
import q5.n0_2
import r0.b0_2
import app.coroutines.b9_2
import app.coroutines.y8
import u0.t_2
import u0.v0_2
import x0.d1_2
import x1.b1_2
import x1.b2_2
import x1.i1_2
import x1.k1_2
import x1.m0_2
import x1.x1_2

/**
 * Runs one of several small actions on [target], selected by [kind].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The third argument is ignored and the first two are swapped into the primary order.
     */
    constructor(kind: Int, target: Any?, ignored: Any?) : this(target, kind)

    /**
     * A bare function dispatches as kind 0, which simply invokes it.
     */
    constructor(function: Function0<*>) : this(function, 0)

    /**
     * The type of target depends on kind; a mismatched pair throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as Function0<*>).invoke()
            // An all-null array the same length as the target array.
            1 -> arrayOfNulls<p9.c_2>((target as Array<te.j>).size)
            2 -> {
                ((target as q5.l_2).j as b2_2<*>).value
                Unit
            }
            3 -> {
                val holder = target as n0_2
                // The store is created once under n0_2.d; later calls return the cached n0_2.f.
                synchronized(n0_2.d) {
                    var store = n0_2.f
                    if (store == null) {
                        store = n0_2.e.a(holder.a, i0.a[0]) as f5.e_2
                        n0_2.f = store
                    }
                    store
                }
            }
            4 -> {
                val dispatcher = target as r3.a_2
                // g is cleared before a() runs.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                // endSection is in finally so the trace section closes even if a() throws.
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            5 -> {
                val resourceFileSystem = target as rf.f_2
                val classLoader = resourceFileSystem.b
                val fileSystem = resourceFileSystem.c
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val fileRoots = ArrayList<Pair<Any?, Any?>>()
                for (url in directoryUrls) {
                    // Only "file" URLs become directory roots; other protocols are skipped.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(fileSystem, od.b_2.p(File(url.toURI())))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any?, Any?>>()
                for (url in manifestUrls) {
                    val spec = url.toString()
                    var root: Pair<Any?, Any?>? = null
                    // Only jars on the local file system are opened; other manifest URLs add no
                    // root.
                    if (spec.startsWith("jar:file:")) {
                        val separator = spec.lastIndexOf("!")
                        if (separator != -1) {
                            // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", dropping "jar:" and
                            // everything from the last "!" leaves "file:/a/b.jar".
                            val zipPath = od.b_2.p(File(URI.create(spec.substring(4, separator))))
                            // The file handle is closed by use once the central directory is read,
                            // even if parsing throws.
                            val zipFileSystem = fileSystem.j(zipPath).use { fileHandle ->
                                // Scan backwards for the end of central directory record, which may be followed by a comment.
                                var scanOffset = fileHandle.size() - 22
                                // The end of central directory record is at least 22 bytes, so a
                                // smaller file cannot be a zip.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The record's trailing comment holds at most 65535 bytes, so the
                                // signature can sit no more than 65536 bytes before the last
                                // possible start; the bound is clamped at 0 for short files.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var commentByteCount = 0
                                var eocd: rf.d_2? = null
                                do {
                                    val source = qf.b_2.d(fileHandle.d(scanOffset))
                                    try {
                                        if (source.g() == 101010256) {
                                            val diskNumber = source.y().toInt() and 0xffff
                                            val diskWithCentralDir = source.y().toInt() and 0xffff
                                            val entryCount = (source.y().toInt() and 0xffff).toLong()
                                            // Entries on this disk must equal the total and both
                                            // disk numbers must be 0; anything else is a
                                            // multi-disk archive and is rejected.
                                            if (entryCount != (source.y().toInt() and 0xffff).toLong() ||
                                                diskNumber != 0 || diskWithCentralDir != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            // The offset is an unsigned 32-bit field, so it is
                                            // masked to keep values above 2^31 positive.
                                            val centralDirectoryOffset = source.g().toLong() and 0xffffffffL
                                            commentByteCount = source.y().toInt() and 0xffff
                                            eocd = rf.d_2(commentByteCount, entryCount, centralDirectoryOffset)
                                            source.B(commentByteCount.toLong())
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    if (eocd != null) break
                                    // The signature was not found here, so step back one byte and
                                    // retry until stopOffset.
                                    scanOffset += -1L
                                } while (scanOffset >= stopOffset)
                                var record = eocd
                                    ?: throw IOException("not a zip: end of central directory signature not found")

                                // A zip64 locator right before the record points to the zip64 end of central directory.
                                val locatorOffset = scanOffset - 20
                                if (locatorOffset > 0L) {
                                    qf.b_2.d(fileHandle.d(locatorOffset)).use { locator ->
                                        if (locator.g() == 117853008) {
                                            val diskWithCentralDir = locator.g()
                                            val zip64EocdOffset = locator.u()
                                            // The locator's total disk count must be 1.
                                            if (locator.g() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            qf.b_2.d(fileHandle.d(zip64EocdOffset)).use { zip64Eocd ->
                                                val signature = zip64Eocd.g()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + rf.b_2.c(101075792) +
                                                            " but was " + rf.b_2.c(signature)
                                                    )
                                                }
                                                // Skips the 8-byte record size and the two 2-byte
                                                // version fields to reach the disk numbers.
                                                zip64Eocd.skip(12L)
                                                val diskNumber = zip64Eocd.g()
                                                val diskWithCentralDirStart = zip64Eocd.g()
                                                val entryCount = zip64Eocd.u()
                                                if (entryCount != zip64Eocd.u() ||
                                                    diskNumber != 0 || diskWithCentralDirStart != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the 8-byte central directory size.
                                                zip64Eocd.skip(8L)
                                                val centralDirectoryOffset = zip64Eocd.u()
                                                // The comment length comes from the classic record;
                                                // entry count and offset are replaced by their
                                                // 64-bit values.
                                                record = rf.d_2(commentByteCount, entryCount, centralDirectoryOffset)
                                            }
                                        }
                                    }
                                }

                                val centralDirectoryOffset = record.b
                                val entries = ArrayList<rf.g_2>()
                                qf.b_2.d(fileHandle.d(centralDirectoryOffset)).use { source ->
                                    val entryCount = record.a
                                    for (index in 0L until entryCount) {
                                        val entry = rf.b_2.d(source)
                                        // Every local header must lie before the central
                                        // directory, or the offsets are inconsistent.
                                        if (entry.g >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries accepted by od.b_2.e on their name are
                                        // kept.
                                        if (od.b_2.e(entry.a)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                qf.l0_2(zipPath, fileSystem, rf.b_2.b(entries))
                            }
                            root = Pair(zipFileSystem, rf.f_2.e)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }
            6 -> {
                val state = (target as s1.a_2).j as b2_2<Any?>
                // The state must hold a Boolean; it is negated in place.
                state.value = !(state.value as Boolean)
                Unit
            }
            7 -> {
                i3.f_2.n(target as s1.b_2)
                Unit
            }
            8 -> (target as f0_2).d.a()
            9 -> {
                (target as j0_2).invoke()
                true
            }
            10 -> (target as f4.c_2).b0(125)
            11 -> {
                val sheet = target as y8
                // The callback runs only while the flag is false; a null callback does nothing.
                if (!((sheet.j as b2_2<*>).value as Boolean)) {
                    val callback = sheet.a
                    callback?.invoke()
                }
                Unit
            }
            12 -> {
                (target as b9_2).a()
                true
            }
            13 -> {
                u0.d_2.n((target as qe.c0_2).S())
            }
            14 -> {
                val tracker = target as v0_2
                val source = tracker.e
                // Falls back to 0 when there is no source.
                tracker.f = if (source != null) (source.l.value as Number).toLong() else 0L
                Unit
            }
            15 -> {
                (target as v0.d_2).v.invoke()
                true
            }
            16 -> {
                val callback = (target as v0.u_2).J
                callback?.invoke()
                true
            }
            17 -> {
                val owner = target as v0.c0_2
                val mode = o2.n_2.g
                var node: j2.r_2? = owner.a_6
                var stack: z1.e_2<j2.r_2>? = null
                var result = false
                while (true) {
                    if (node == null) {
                        // Nothing matched on the node itself, so search its children.
                        if (!owner.a_6.n_3) {
                            f3.a_2.b("visitChildren called on an unattached node")
                        }
                        val branches = z1.e_2<j2.r_2>(arrayOfNulls<j2.r_2>(16))
                        val root = owner.a_6
                        val child = root.f
                        if (child == null) {
                            i3.f_2.b(branches, root)
                        } else {
                            branches.b(child)
                        }
                        search@ while (true) {
                            var size = branches.c
                            if (size == 0) break
                            size--
                            val popped = branches.k(size) as j2.r_2
                            // When bit 1024 is absent from d, the chain is not walked; i3.f_2.b
                            // queues further nodes instead.
                            if ((popped.d and 1024) == 0) {
                                i3.f_2.b(branches, popped)
                                continue
                            }
                            var branch: j2.r_2? = popped
                            while (true) {
                                if (branch == null) continue@search
                                if ((branch.c and 1024) != 0) {
                                    var delegates: z1.e_2<j2.r_2>? = null
                                    while (branch != null) {
                                        if (branch is v_2) {
                                            // A node whose R0().a is set handles action 7 itself;
                                            // otherwise o2.f_2.i handles it with the fixed mode.
                                            result = if (branch.R0().a) {
                                                branch.U0(7)
                                            } else {
                                                o2.f_2.i(branch, 7, mode)
                                            }
                                            // The first matching node ends the whole search; its
                                            // result is returned.
                                            break@search
                                        }
                                        // A delegating node with exactly one matching delegate is
                                        // followed directly; with two or more, all are pushed and
                                        // the next is taken from the pending stack.
                                        if ((branch.c and 1024) != 0 && branch is i3.n_2) {
                                            var delegate = branch.p
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 1024) != 0) {
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = z1.e_2<j2.r_2>(arrayOfNulls<j2.r_2>(16))
                                                        }
                                                        if (branch != null) {
                                                            delegates.b(branch)
                                                            branch = null
                                                        }
                                                        delegates.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.f
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = i3.f_2.f(delegates)
                                    }
                                    continue@search
                                }
                                branch = branch.f
                            }
                        }
                        break
                    }
                    if (node !is v_2) {
                        if ((node.c and 1024) != 0 && node is i3.n_2) {
                            var delegate = node.p
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 1024) != 0) {
                                    if (++count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = z1.e_2<j2.r_2>(arrayOfNulls<j2.r_2>(16))
                                        }
                                        if (node != null) {
                                            stack.b(node)
                                            node = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = i3.f_2.f(stack)
                        continue
                    }
                    result = if (node.R0().a) {
                        node.U0(7)
                    } else {
                        o2.f_2.i(node, 7, mode)
                    }
                    break
                }
                result
            }
            18 -> {
                (((target as v1.p_2).a.d() as Number).toFloat())
            }
            19 -> {
                val scope = target as w2.j0_2
                val k1 = scope.k
                val h = scope.h
                // Only bumps j() when k still equals it, so repeated calls with the same k advance
                // it once.
                if (k1 == (h as x1_2).j()) {
                    val i = (h as x1_2).j() + 1
                    h.k(i)
                }
                Unit
            }
            20 -> {
                val ticker = target as w5.f_2
                val nanoTime = System.nanoTime()
                val elapsed = Ref.LongRef()
                val interval = Ref.LongRef()
                // Both values are read under ticker.c so they come from the same state.
                synchronized(ticker.c) {
                    elapsed.element = nanoTime - ticker.e
                    // Interval in nanoseconds: with d = 60 this is 16666666. A d of 0 throws
                    // ArithmeticException.
                    interval.element = 1000000000.toLong() / ticker.d
                }
                qe.e0_2.y(ticker.a, null, null, t1_2(elapsed, interval, ticker, nanoTime, null), 3)
                Unit
            }
            21 -> {
                val job = qe.e0_2.c()
                (target as SessionWorker).`setEffectJob$glance_release`(job)
                job
            }
            22 -> {
                val node = target as d1_2
                val density = i3.f_2.i(node, n1_2.h) as f4.c_2
                val k1 = node.C
                val g = g0_2(density)
                k1.a = t_2(g)
                Unit
            }
            23 -> {
                // This kind always throws.
                throw NullPointerException()
            }
            24 -> {
                val entries = (target as b1_2).a
                val grouped = r0.g0_2<Any, Any>(entries.size)
                for (i in 0..<entries.size) {
                    val entry = entries[i] as x1.n0_2
                    var value: Any = entry
                    // Entries with a non-null b are keyed by the pair (a, b), otherwise by a
                    // alone.
                    val key: Any = if (entry.b != null) m0_2(entry.a, entry.b) else entry.a
                    val index = grouped.f(key)
                    // A negative index means the key is absent; its complement is the slot to
                    // insert at.
                    val slot = if (index < 0) index.inv() else index
                    val existing = if (index < 0) null else grouped.c[slot]
                    // A key's first entry is stored as is; a second turns the slot into a two-item
                    // list, and later ones are appended. Keys A, A, B give A -> [e1, e2] and B ->
                    // e3.
                    if (existing != null) {
                        if (existing !is b0_2<*>) {
                            val list = b0_2<Any?>(2)
                            list.a(existing)
                            list.a(value)
                            value = list
                        } else {
                            (existing as b0_2<Any?>).a(value)
                            value = existing
                        }
                    }
                    if (index < 0) {
                        grouped.b[slot] = key
                        grouped.c[slot] = value
                    } else {
                        grouped.c[slot] = value
                    }
                }
                z1.a_2(grouped)
            }
            25 -> {
                val recomposer = target as k1_2
                // The continuation is taken under recomposer.c; a shutting-down recomposer throws
                // instead.
                val awaiter = synchronized(recomposer.c) {
                    val continuation = recomposer.u()
                    if ((recomposer.u.value as i1_2).compareTo(i1_2.ShuttingDown) <= 0) {
                        throw qe.e0_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.e)
                    }
                    continuation
                }
                // Resumed after the lock is released, so the resumed code never runs while
                // recomposer.c is held.
                if (awaiter != null) {
                    (awaiter as qe.k<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            26 -> (((target as x9.m_2).r as b2_2<*>).value as ha.i_2)
            27 -> {
                val view = (target as nc.c_2).b as View
                // A null service fails the cast.
                val systemService = view.context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            28 -> {
                BaseInputConnection((target as y3.f0_2).a, false)
            }
            else -> y9.d_2.a(target as y9.d_2, BitmapFactory.Options())
        }
    }
}
