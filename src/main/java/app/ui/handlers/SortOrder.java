package app.ui.handlers;

/** Sort mode for channel list */
public enum SortOrder {
    /**
     * ChannelListFilter branches on ordinal(), so NUMBER must stay first and NAME second.
     */
    NUMBER,
    NAME
}
