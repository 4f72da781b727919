/*
 * Exposes a keywords string, presumably for keyword-based filtering.
 */
package de.zendefen.app.model;

public interface KeywordsFilterable
{

	String getKeywords();
}
