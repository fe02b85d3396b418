/*
 * Picks one of twenty-nine static functions of EchartsBasicChartOptionsKt by a fixed integer
 * chosen at construction, and applies it to the EchartsUnit passed to invoke. One class thus
 * stands in for many distinct one-argument callbacks, with instances differing only in their
 * index. The chosen function's result is returned unchanged as an Object.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import com.tortelix.bridavik.dsl.EchartsUnit;

import fe.c_2;

public final class EchartsBasicOptionFunction implements c_2 {
    /**
     * Selects the target function; because it is final, an instance always dispatches to the same
     * call for its whole life.
     */
    public final int index;

    public EchartsBasicOptionFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        // The cast runs before the switch, so an argument that is not an EchartsUnit throws
        // ClassCastException whatever the index; a null passes the cast and is handed on to the
        // chosen function.
        EchartsUnit echartsUnit = (EchartsUnit) obj;
        switch (index) {
            case 0:
                return EchartsBasicChartOptionsKt.M(echartsUnit);
            case 1:
                return EchartsBasicChartOptionsKt.C(echartsUnit);
            case 2:
                return EchartsBasicChartOptionsKt.v(echartsUnit);
            case 3:
                return EchartsBasicChartOptionsKt.Q(echartsUnit);
            case 4:
                return EchartsBasicChartOptionsKt.h0(echartsUnit);
            case 5:
                return EchartsBasicChartOptionsKt.G(echartsUnit);
            case 6:
                return EchartsBasicChartOptionsKt.a0(echartsUnit);
            case 7:
                return EchartsBasicChartOptionsKt.z(echartsUnit);
            case 8:
                return EchartsBasicChartOptionsKt.p(echartsUnit);
            case 9:
                return EchartsBasicChartOptionsKt.X(echartsUnit);
            case 10:
                return EchartsBasicChartOptionsKt.F(echartsUnit);
            case 11:
                return EchartsBasicChartOptionsKt.f(echartsUnit);
            case 12:
                return EchartsBasicChartOptionsKt.V(echartsUnit);
            case 13:
                return EchartsBasicChartOptionsKt.d0(echartsUnit);
            case 14:
                return EchartsBasicChartOptionsKt.B(echartsUnit);
            case 15:
                return EchartsBasicChartOptionsKt.m(echartsUnit);
            case 16:
                return EchartsBasicChartOptionsKt.c(echartsUnit);
            case 17:
                return EchartsBasicChartOptionsKt.Z(echartsUnit);
            case 18:
                return EchartsBasicChartOptionsKt.f0(echartsUnit);
            case 19:
                return EchartsBasicChartOptionsKt.r(echartsUnit);
            case 20:
                return EchartsBasicChartOptionsKt.K(echartsUnit);
            case 21:
                return EchartsBasicChartOptionsKt.o(echartsUnit);
            case 22:
                return EchartsBasicChartOptionsKt.n(echartsUnit);
            case 23:
                return EchartsBasicChartOptionsKt.W(echartsUnit);
            case 24:
                return EchartsBasicChartOptionsKt.q(echartsUnit);
            case 25:
                return EchartsBasicChartOptionsKt.U(echartsUnit);
            case 26:
                return EchartsBasicChartOptionsKt.i0(echartsUnit);
            case 27:
                return EchartsBasicChartOptionsKt.g(echartsUnit);
            case 28:
                return EchartsBasicChartOptionsKt.E(echartsUnit);
            // Any index outside 0 to 28, such as 29 or -1, falls here. So index 4 reaches h0, but
            // an out-of-range value reaches T rather than throwing.
            default:
                return EchartsBasicChartOptionsKt.T(echartsUnit);
        }
    }
}
