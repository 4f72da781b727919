/*
 * Parcelable view of a category's title, image URL and profile list.
 */
package de.zendefen.app.model.profiles;

import android.os.Parcelable;

import java.util.List;

public interface ProfileListInformation extends Parcelable {
    String getTitle();
    String getImageUrl();

    List<ProfileBaseItem> getProfiles();
}
