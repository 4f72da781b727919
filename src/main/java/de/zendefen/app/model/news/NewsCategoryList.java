/*
 * A named ArrayList of news categories with no added behavior.
 */
package de.zendefen.app.model.news;

import java.util.ArrayList;

public class NewsCategoryList extends ArrayList<NewsCategory> {
}
