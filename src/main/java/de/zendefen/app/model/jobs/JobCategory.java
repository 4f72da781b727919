/*
 * Holds a job category's uid, name and order value and lets it be passed between Android
 * components as a Parcel. The Parcel constructor reads the three strings in the same order that
 * writeToParcel writes them, so a field added to one must be added to the other at the same
 * position. The name serves as the title and is the only text used for search matching.
 */
package de.zendefen.app.model.jobs;

import android.os.Parcel;
import android.os.Parcelable;

import de.zendefen.app.dal.BaseDataObjectWithTitle;
import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.contracts.Matchable;

public class JobCategory implements BaseDataObject, Parcelable, BaseDataObjectWithTitle, Matchable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift values
     * into the wrong fields without any error.
     */
    protected JobCategory(Parcel in) {
        this.job_category_uid = in.readString();
        this.category_name = in.readString();
        this.category_order = in.readString();
    }

    public static final Creator<JobCategory> CREATOR = new Creator<JobCategory>() {
        @Override
        public JobCategory createFromParcel(Parcel in) {
            return new JobCategory( in );
        }

        @Override
        public JobCategory[] newArray(int size) {
            return new JobCategory[ size ];
        }
    };

    /**
     * Unique identifier of the job category
     */
    private String job_category_uid;
    private String category_name;
    /**
     * Held as a string, unlike the int order of NewsCategory.
     */
    private String category_order;

    /**
     * Name of the job category
     */
    public String getCategory_name() {
        return this.category_name;
    }

    public String getCategory_order() {
        return this.category_order;
    }

    @Override
    public String getTitle() {
        return getCategory_name();
    }

    @Override
    public String getUid() {
        return job_category_uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean matches(String search) {
        // Matching is passed to StringUtils and checks the name only. The uid and order are never
        // searched.
        return StringUtils.matches(search, getTitle());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( this.job_category_uid );
        dest.writeString( this.category_name );
        dest.writeString( this.category_order );
    }
}
