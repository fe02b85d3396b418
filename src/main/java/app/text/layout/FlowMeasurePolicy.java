/*
 * Measure policy that reports a layout sized by f4.a_2.i and f4.a_2.h of the incoming constraints,
 * and uses kind to choose whether children are measured. Kind 0 measures each child and hands the
 * placeables to a g3.a1_2 placement. Every other kind passes the shared j1.h_2.i placement and
 * never reads the measurables.
 */
package app.text.layout;

import java.util.ArrayList;
import java.util.List;

public final class FlowMeasurePolicy implements g3.k0_2 {
    public static final FlowMeasurePolicy MEASURE_CHILDREN = new FlowMeasurePolicy(0);
    /**
     * Kind 1 falls into the default branch, as any value other than 0 would.
     */
    public static final FlowMeasurePolicy IGNORE_CHILDREN = new FlowMeasurePolicy(1);
    public final int kind;

    public FlowMeasurePolicy(int kind) {
        this.kind = kind;
    }

    // Kind 0 measures every child with the incoming constraints; other kinds skip the children.
    @Override  // g3.k0_2
    public final g3.l0_2 e(g3.m0_2 scope, List measurables, long constraints) {
        g3.l0_2 measureResult;
        switch(this.kind) {
            case 0: {
                // Placeables keep the order of measurables, and the list is sized to the child
                // count up front.
                ArrayList placeables = new ArrayList(measurables.size());
                int count = measurables.size();
                for(int index = 0; index < count; ++index) {
                    placeables.add(((g3.j0_2)measurables.get(index)).x(constraints));
                }
                int width = f4.a_2.i(constraints);
                int height = f4.a_2.h(constraints);
                g3.a1_2 placement = new g3.a1_2(1, placeables);
                measureResult = scope.o0(width, height, sd.u_2.a, placement);
                break;
            }
            default: {
                int width = f4.a_2.i(constraints);
                int height = f4.a_2.h(constraints);
                j1.h_2 placement = j1.h_2.i;
                measureResult = scope.o0(width, height, sd.u_2.a, placement);
                break;
            }
        }
        return measureResult;
    }
}
