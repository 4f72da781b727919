/*
 * Gastronomy profile details deserialized by Gson and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must use the same field order: the base
 * class fields first, then infotext, openingHours and menuAvailable. getAddress builds HTML text
 * for display.
 */
package de.zendefen.app.model.gastro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.profiles.ProfileBaseItem
import de.zendefen.app.util.StringUtils

class GastroDetails : ProfileBaseItem, Parcelable, DetailsContract {
    @SerializedName("deeplink")
    var deeplink: String? = null
        private set

    @SerializedName("gastro_lat")
    var lat: Double? = null
        private set

    @SerializedName("gastro_lon")
    var lon: Double? = null
        private set

    @SerializedName("infotext")
    var infotext: String? = null

    @SerializedName("openingtimes")
    var openingHours: String? = null

    /**
     * Only the value 1 means a menu exists; isMenuAvailable reads any other value as false.
     */
    @SerializedName("menu_available")
    private var menuAvailable = 0
    constructor(): super()

    /**
     * Reads in exactly the order writeToParcel writes, after the base class has consumed its own
     * fields.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        infotext = parcel.readString()
        openingHours = parcel.readString()
        menuAvailable = parcel.readInt()
    }

    fun getAddress(): String {
        val sb = StringBuilder()
        if (!StringUtils.isNullOrEmpty(street)) {
            sb.append(street)
            sb.append("<br>")
        }
        if (!StringUtils.isNullOrEmpty(zip)) {
            sb.append(zip)
            sb.append(" ")
        }
        if (!StringUtils.isNullOrEmpty(city)) {
            sb.append(city)
        }
        // Gives "street<br>zip city" and skips parts that are null or empty; the literal text
        // "null" is then removed from the whole result.
        return sb.toString().replace("null", "")
    }

    /**
     * Uses the runtime class, so a subclass reports its own name.
     */
    override val contentType: String get() {
        return javaClass.simpleName
    }

    /**
     * Empty when media is null, otherwise a single element.
     */
    override val mediaList: List<MediaContract> get() {
        return listOfNotNull(media)
    }

    fun isMenuAvailable(): Boolean {
        return menuAvailable == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(infotext)
        dest.writeString(openingHours)
        dest.writeInt(menuAvailable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GastroDetails> {
        override fun createFromParcel(parcel: Parcel): GastroDetails {
            return GastroDetails(parcel)
        }

        override fun newArray(size: Int): Array<GastroDetails?> {
            return arrayOfNulls(size)
        }
    }
}
