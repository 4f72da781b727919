package de.zendefen.app.model.contracts;

/**
 * For objects that can be tested against a search query.
 */
public interface Matchable
{
	
	/**
	 * whether a matchable object matches the given query
	 */
	boolean matches(String query);
}
