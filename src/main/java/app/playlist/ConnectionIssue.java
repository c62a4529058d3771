package app.playlist;

/** What's causing provider sources to fail. */
public enum ConnectionIssue {
    /** This device has no working internet connection at all. */
    OFFLINE("No internet connection (or it is extremely slow) - check your network."),
    /** The connection exists but is too weak to actually stream. */
    SLOW("Your internet connection is too slow to start this channel."),
    /** Device is fine - the provider's server is down or unreachable. */
    PROVIDER_DOWN("The provider's server is unreachable right now - try again later.");

    /**
     * Fixed per constant through its constructor argument.
     */
    public final String message;

    ConnectionIssue(String message) {
        this.message = message;
    }
}
