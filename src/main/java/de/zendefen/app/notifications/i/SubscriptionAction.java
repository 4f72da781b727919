package de.zendefen.app.notifications.i;

/**
 * Carries no data; only its type has meaning.
 */
public class SubscriptionAction {}
