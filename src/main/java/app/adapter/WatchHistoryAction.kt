package app.adapter

/**
 * A watch history row callback (open or remove): takes the row's WatchHistoryItem.
 */
interface WatchHistoryAction : (Any?) -> Any
