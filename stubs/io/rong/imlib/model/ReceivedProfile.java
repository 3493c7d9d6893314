// Stand-in for RongCloud IMLib 5 (io.rong.imlib.model.ReceivedProfile), own code: how a message arrived.
package io.rong.imlib.model;

public class ReceivedProfile {
    private final int left;
    private final boolean offline;

    public ReceivedProfile(int left, boolean offline) {
        this.left = left;
        this.offline = offline;
    }

    /** Messages still to come in the same batch. */
    public int getLeft() {
        return left;
    }

    /** Held by the server while the client was not connected. */
    public boolean isOffline() {
        return offline;
    }
}
