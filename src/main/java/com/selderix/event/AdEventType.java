/*
 * Kinds of ad event; EventTracker reports clicks by sending CLICKED's name as eventType.
 */
package com.selderix.event;

public enum AdEventType {
    IMPRESSION, CLICKED
}
