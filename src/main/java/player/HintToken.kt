package player

/** Token under which the player's hint messages are posted, so they can be removed together. */
object HintToken
