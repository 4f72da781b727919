package de.zendefen.app.model.profiles;

import java.util.ArrayList;

/**
 * List with multiple profile categories
 */
public class ProfilesCategoriesList extends ArrayList<ProfileCategory> {
}
