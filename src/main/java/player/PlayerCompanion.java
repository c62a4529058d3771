package player;

/** The type of PlayerActivity's companion object, as the player's parts in app.player.tasks read it. */
public interface PlayerCompanion {
}
