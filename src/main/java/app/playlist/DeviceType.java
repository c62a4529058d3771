/*
 * Kinds of device the app tells apart, by ordinal and name.
 */
package app.playlist;

public enum DeviceType
{

    PHONE, TABLET, TV, FIRESTICK;
}
