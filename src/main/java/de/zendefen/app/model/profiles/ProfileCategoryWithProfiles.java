/*
 * Category variant with a list of profiles; unparceling fills only the base name and image, so
 * level and profiles stay unset and getProfiles returns null.
 */
package de.zendefen.app.model.profiles;

import android.os.Parcel;

import java.util.List;

public class ProfileCategoryWithProfiles extends BaseCategory implements ProfileListInformation{
    private int level;

    private List<ProfileBaseItem> profiles;

    protected ProfileCategoryWithProfiles(Parcel in) {
        super(in);
    }

    @Override
    public List<ProfileBaseItem> getProfiles() {
        return profiles;
    }
}
