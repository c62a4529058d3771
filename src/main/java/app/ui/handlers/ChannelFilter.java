/*
 * Enumerates the channel filter choices ALL, FAV and RECENT.
 */
package app.ui.handlers;

public enum ChannelFilter {
    ALL,
    FAV,
    RECENT
}
