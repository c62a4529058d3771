package app.internal;

/**
 * A mutable slot the add-playlist dialog fills with the server URL, user name and password
 * before the account-info coroutine reads them. The kind is kept as given by the caller.
 */
public final class DialogHolder {
    public final int kind;
    public Object value;

    public DialogHolder(int kind) {
        this.kind = kind;
    }
}
