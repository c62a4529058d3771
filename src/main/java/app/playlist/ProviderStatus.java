/*
 * Outcomes of a provider check, each carrying the code string sent in status reports.
 * ProviderStatusChecker.describe depends on the order of the ordinals.
 */
package app.playlist;

public enum ProviderStatus
{
    OK(""),
    EMPTY("empty"),
    SERVER_DOWN("server_down"),
    UNREACHABLE("unreachable"),
    HOST_NOT_FOUND("host_not_found"),
    BAD_LOGIN("bad_login"),
    EXPIRED("expired"),
    DISABLED("disabled"),
    REJECTED("rejected"),
    NOT_IPTV(""),
    NO_INTERNET("no_internet");

    public final String code;

    ProviderStatus(String code)
    {
        this.code = code;
    }
}
