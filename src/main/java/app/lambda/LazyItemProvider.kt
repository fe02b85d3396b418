/*
 * Adapts a grid's intervals and key mapping to the d1.a0_2 item interface. Counts, keys and
 * content types come from intervals and keyMapping, and e composes one item through jf.d_2.a with
 * state.pinnedItems.
 */
package app.lambda

class LazyItemProvider(
    @JvmField val state: GridState,
    @JvmField val intervals: GridItemContent,
    @JvmField val keyMapping: ac.j
) : d1.a0_2 {
    override fun a(): Int {
        return intervals.intervalList().size
    }

    override fun b(key: Any?): Int {
        return keyMapping.b(key)
    }

    override fun c(index: Int): Any {
        // Falls back to intervals.defaultKey when keyMapping.q returns null for index.
        return keyMapping.q(index) ?: intervals.defaultKey(index)
    }

    override fun d(index: Int): Any {
        return intervals.contentType(index)
    }

    override fun e(index: Int, key: Any?, composer: x1.l_2, changed: Int) {
        val composerImpl = composer as x1.n_2
        composerImpl.d0(1493551140)
        val dirty = (if (composerImpl.e(index)) 4 else 2) or changed or
            (if (composerImpl.i(key)) 32 else 16) or
            (if (composerImpl.g(this)) 256 else 128)
        // 0x93 masks bits 0, 1, 4 and 7. A result of 146 means index, key and this each gave their
        // unchanged bit (2, 16 and 128) and bit 0 is clear, so the item may be skipped.
        if ((dirty and 0x93) == 146 && composerImpl.E()) {
            composerImpl.U()
        } else {
            jf.d_2.a(
                key,
                index,
                state.pinnedItems,
                f2.g_2.e(726189336, a1.m_2(this, index, 2), composerImpl),
                composerImpl,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = b1.l_2(index, changed, 1, this, key)
        }
    }

    /**
     * Equality and hashCode use only intervals and ignore state and keyMapping.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) {
            return false
        }
        return (intervals == other.intervals)
    }

    override fun hashCode(): Int {
        return intervals.hashCode()
    }
}
