/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package de.zendefen.app.notifications.events;

public class SubscriptionAction {}
