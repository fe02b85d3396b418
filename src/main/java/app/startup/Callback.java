/*
 * Receives a completion signal and numbered messages carrying an arbitrary payload.
 */
package app.startup;

public interface Callback {
    void onFinished();

    void onMessage(int what, Object payload);
}
