package app.playlist

/** The channel-table queries and small string steps of LiveStreamLoadBlock, under the name the loaders use. */
typealias ChannelPlaylistQuery = LiveStreamLoadBlock
