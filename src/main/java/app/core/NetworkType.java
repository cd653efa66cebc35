/*
 * Enumerates three constants naming network and device states: unmetered, idle and charging.
 */
package app.core;

public enum NetworkType {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
