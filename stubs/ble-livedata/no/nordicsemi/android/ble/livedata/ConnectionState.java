/*
 * Stand-in for the connection state of Nordic's ble-livedata library, which no registry here
 * serves. Written from the app's callers: a state that getState() reports.
 */
package no.nordicsemi.android.ble.livedata;

public class ConnectionState {

    public enum State {
        CONNECTING,
        INITIALIZING,
        READY,
        DISCONNECTING,
        DISCONNECTED
    }

    private final State state;

    public ConnectionState(final State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
