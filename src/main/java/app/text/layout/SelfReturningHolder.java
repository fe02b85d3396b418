/*
 * Keeps a j1.b2_2 owner and answers g3.u0_2's l() with this same instance.
 */
package app.text.layout;

public final class SelfReturningHolder implements g3.u0_2 {
    public final j1.b2_2 owner;

    public SelfReturningHolder(j1.b2_2 owner) {
        this.owner = owner;
    }

    @Override  // g3.u0_2
    public final Object l() {
        return this;
    }
}
