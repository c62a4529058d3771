package l5;

/** The type under which the player's Java parts read PlayerActivity's companion (PlayerActivity.logger). */
public interface Logger {
}
