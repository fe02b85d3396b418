/*
 * Wraps a mutable ArrayList that several unrelated callers use in different ways, each by casting
 * its elements to the type it expects. Its uses are a growing list of ranges that merges
 * contiguous neighbours, a flat name/value list of headers, a sequence of path commands, and a
 * list of timed cues kept sorted by start time. All operations share the single elements list, so
 * one instance should be used in only one of these ways. The no-argument constructor leaves
 * elements unset, and only addSegments initializes it; any other access first throws Kotlin's
 * UninitializedPropertyAccessException.
 */
package app.runtime

import a.a_2

class EntryList : u0.p_2, y6.a_2 {
    lateinit var elements: ArrayList<Any?>

    // Leaves the list unset; addSegments creates it on demand.
    constructor()

    constructor(size: Int) {
        this.elements = ArrayList(size)
    }

    constructor(elements: ArrayList<Any?>) {
        // Copies the given list, so later changes to the argument do not reach this instance.
        this.elements = ArrayList(elements)
    }

    constructor(capacity: Int, keepOrder: Boolean) {
        // keepOrder is ignored. Capacities 3 and 7 use the default list, 6 preallocates 32, and
        // any other value preallocates 20.
        elements = when (capacity) {
            3 -> ArrayList()
            6 -> ArrayList(32)
            7 -> ArrayList()
            else -> ArrayList(20)
        }
    }

    fun spread(o: Any?) {
        // A null argument adds nothing. Arrays, collections, iterables and iterators are appended
        // element by element, and any other type throws.
        if (o == null) return
        when (o) {
            is Array<*> -> {
                if (o.size > 0) {
                    elements.ensureCapacity(elements.size + o.size)
                    elements.addAll(o)
                }
            }
            is Collection<*> -> elements.addAll(o)
            is Iterable<*> -> o.forEach { elements.add(it) }
            is Iterator<*> -> while (o.hasNext()) elements.add(o.next())
            else -> throw UnsupportedOperationException("Don't know how to spread ${o.javaClass}")
        }
    }

    fun addSegments(segments: List<Any?>) {
        if (segments.isEmpty()) return
        if (!::elements.isInitialized) {
            elements = ArrayList()
        }
        if (elements.isEmpty()) {
            elements.addAll(segments)
            return
        }
        
        val lastIndex = elements.size - 1
        // A new range whose a matches the last range's a, and whose b starts exactly at that
        // range's b + c, is merged into it. For example, (k, 10, 5) followed by (k, 15, 3) becomes
        // (k, 10, 8), and the remaining segments are appended as they are.
        val lastRange = elements[lastIndex] as cg.x_2
        val newRange = segments[0] as cg.x_2
        
        if (lastRange.a == newRange.a && lastRange.b + lastRange.c == newRange.b) {
            elements[lastIndex] = cg.x_2(lastRange.a, lastRange.b, lastRange.c + newRange.c)
            elements.addAll(segments.subList(1, segments.size))
        } else {
            elements.addAll(segments)
        }
    }

    fun collectRanges(): ArrayList<cg.x_2> {
        val ranges = ArrayList<cg.x_2>()
        for (e in elements) {
            // Entries whose b is null are skipped, so the result can be shorter than elements.
            val r = (e as dg.c_2).b
            if (r != null) {
                ranges.add(r)
            }
        }
        return ranges
    }

    fun joinLines(): String {
        val builder = StringBuilder()
        for (i in elements.indices) {
            // Lines are separated by '\n', with no leading or trailing newline. An empty list
            // gives "".
            if (i != 0) builder.append('\n')
            builder.append((elements[i] as dg.c_2).a)
        }
        return builder.toString()
    }

    fun addItem(element: Any?) {
        elements.add(element)
    }

    fun addEmptyEntry() {
        elements.add(w2.k.c)
    }

    fun containsType(type: Class<*>): Boolean {
        for (e in elements) {
            // Matches subclasses too, while findType requires the exact class. A null element
            // makes both throw NullPointerException.
            if (type.isAssignableFrom(e!!.javaClass)) return true
        }
        return false
    }

    fun findType(type: Class<*>): c0.t0_2? {
        for (e in elements) {
            if (e!!.javaClass == type) return e as c0.t0_2
        }
        return null
    }

    fun build(): af.x_2 = af.x_2(elements.toArray(arrayOfNulls<String>(0)))

    fun addHeader(name: String, value: String) {
        // Passes the name and value through the checks in a_2 before storing them as a pair.
        a_2.d(name)
        a_2.g(value, name)
        appendHeader(name, value)
    }

    fun addAllSegments(segments: List<Any?>) {
        for (chunk in segments) {
            addSegments((chunk as cg.s_2).d())
        }
    }

    fun appendHeader(name: String, value: String) {
        elements.add(name)
        // Headers occupy two slots each, name then value, so a header's name always sits at an
        // even index.
        elements.add(oe.n_2.w0(value).toString())
    }

    fun removeHeader(name: String) {
        var i = 0
        while (i < elements.size) {
            // Names match case-insensitively. After a matching pair is removed, the -2 and +2
            // cancel out, so the pair that moved into index i is checked too.
            if (name.equals(elements[i] as String, ignoreCase = true)) {
                elements.removeAt(i) // name
                elements.removeAt(i) // value
                i -= 2
            }
            i += 2
        }
    }

    fun addCheckedHeader(name: String, value: String) {
        if (name.length <= 0) throw IllegalArgumentException("name is empty")
        for (i in 0 until name.length) {
            val c = name[i]
            // Rejects control characters, space, DEL and anything outside 0x21..0x7e, and reports
            // the offending char in hex together with its position.
            if (c < '\u0021' || c >= '\u007f') {
                throw IllegalArgumentException(
                    bf.b_2.h(
                        "Unexpected char %#04x at %d in header name: %s",
                        c.code, i, name
                    )
                )
            }
        }
        appendHeader(name, value)
    }

    // --- Path element methods ---

    fun addMoveTo(x: Float, y: Float) { elements.add(w2.o_2(x, y)) }
    /**
     * Each path method appends one command object, so the order of calls is the order of the path.
     */
    fun addRLineTo(dx: Float, dy: Float) { elements.add(w2.v_2(dx, dy)) }
    fun addLineTo(x: Float, y: Float) { elements.add(w2.n_2(x, y)) }
    fun addVerticalTo(y: Float) { elements.add(w2.m_2(y)) }
    fun addRVerticalTo(dy: Float) { elements.add(w2.u_2(dy)) }
    fun addHorizontalTo(x: Float) { elements.add(w2.b0_2(x)) }
    fun addRHorizontalTo(dx: Float) { elements.add(w2.a0_2(dx)) }
    fun addCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        elements.add(w2.l_2(x1, y1, x2, y2, x3, y3))
    }
    fun addRCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        elements.add(w2.t_2(dx1, dy1, dx2, dy2, dx3, dy3))
    }
    fun addQuadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        elements.add(w2.q_2(x1, y1, x2, y2))
    }
    fun addRQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        elements.add(w2.y(dx1, dy1, dx2, dy2))
    }

    // --- Timed entry methods ---

    override fun b(cue: z7.a_2, time: Long): Boolean {
        val start = cue.b
        // A cue start equal to -9223372036854775807L fails this check, while an end of that value
        // is handled as open, keeping the cue active from its start onward.
        androidx.media3.common.util.b_2.e(start != -9223372036854775807L)
        val end = cue.d
        var active = false
        if (start <= time) {
            active = if (end == -9223372036854775807L) {
                true
            } else {
                time < end
            }
        }
        // Inserts the cue so elements stay sorted by start, scanning from the end. A cue with an
        // equal start goes after the existing ones. If a later-sorted cue has already started by
        // time, the new cue is reported inactive.
        var i = elements.size - 1
        while (i >= 0) {
            val current = (elements[i] as z7.a_2).b
            if (start >= current) {
                elements.add(i + 1, cue)
                return active
            }
            if ((elements[i] as z7.a_2).b <= time) {
                active = false
            }
            i--
        }
        elements.add(0, cue)
        return active
    }

    override fun d(time: Long): Long {
        // Returns the latest change time at or before time: the start of the covering cue, or the
        // previous cue's end once it has passed. For example, with cues [0, 5) and [10, open),
        // time 3 gives 0 and time 7 gives 5.
        if (elements.isEmpty()) return -9223372036854775807L
        if (time < (elements[0] as z7.a_2).b) return -9223372036854775807L
        var i = 1
        while (true) {
            if (i >= elements.size) {
                val last = bc.s_2.f(elements) as z7.a_2
                val end = last.d
                return if (end != -9223372036854775807L && time >= end) end else last.b
            }
            val curr = elements[i] as z7.a_2
            val prev = elements[i - 1] as z7.a_2
            val currTime = curr.b
            if (time == currTime) return currTime
            if (time < currTime) {
                val prevEnd = prev.d
                if (prevEnd == -9223372036854775807L || prevEnd > time) {
                    return prev.b
                }
                return prevEnd
            }
            i++
        }
    }

    override fun a(time: Long): Long {
        if (elements.isEmpty()) return Long.MIN_VALUE
        // Returns the next change time after time: the first start, a pending end, or the next
        // start. With cues [0, 5) and [10, open), time 3 gives 5 and time 7 gives 10. Past the
        // last cue it gives its end if that is still ahead, otherwise Long.MIN_VALUE.
        if (time < (elements[0] as z7.a_2).b) return (elements[0] as z7.a_2).b
        var i = 1
        while (true) {
            if (i >= elements.size) {
                val last = bc.s_2.f(elements) as z7.a_2
                val end = last.d
                return if (end == -9223372036854775807L) Long.MIN_VALUE else if (time < end) end else Long.MIN_VALUE
            }
            val curr = elements[i] as z7.a_2
            val currTime = curr.b
            if (time < currTime) {
                val prev = elements[i - 1] as z7.a_2
                val prevEnd = prev.d
                // The previous cue's end is used only when it lies strictly between time and the
                // next start.
                if (prevEnd == -9223372036854775807L || prevEnd <= time || prevEnd >= currTime) return currTime
                return prevEnd
            }
            i++
        }
    }

    override fun e(time: Long) {
        // idx is the position of the latest cue starting at or before time. With starts [0, 4, 8]
        // and time 6, indexAfter gives 2, so idx is 1 and only the cue at 0 is removed.
        val idx = indexAfter(time) - 1
        if (idx > 0) {
            // Drops every cue that started at or before time, except the latest one.
            elements.subList(0, idx).clear()
        }
    }

    override fun c(time: Long): bc.f0_2 {
        val idx = indexAfter(time)
        // Returns bc.v0_2.e when no cue has started yet, or when the latest started cue has a set
        // end that time has reached. Otherwise it returns that cue's a.
        if (idx == 0) {
            return bc.v0_2.e
        }
        val cue = elements[idx - 1] as z7.a_2
        val end = cue.d
        if (end != -9223372036854775807L && time >= end) {
            return bc.v0_2.e
        }
        return cue.a
    }

    fun indexAfter(time: Long): Int {
        // Linear scan giving the index of the first cue whose start is strictly after time, or the
        // size when none is.
        for (i in elements.indices) {
            if (time < (elements[i] as z7.a_2).b) return i
        }
        return elements.size
    }

    override fun clear() {
        elements.clear()
    }

    override fun get(i: Int): u0.z_2 = elements[i] as u0.b0_2
}
