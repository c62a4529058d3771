/*
 * Lists the two settings, brightness and volume, that a gesture can adjust.
 */
package app.player.tasks;

public enum GestureType { BRIGHTNESS, VOLUME }
