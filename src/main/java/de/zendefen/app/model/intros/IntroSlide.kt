/*
 * Holds one intro slide's texts, image name, button labels, optional action and commit type, and
 * lets it travel through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in exactly that order, so the two must always be changed together. The
 * nullable action is written behind a 0/1 marker, and both enums are carried by their constant
 * name rather than their id.
 */
package de.zendefen.app.model.intros

import android.os.Parcel
import android.os.Parcelable
import de.zendefen.app.extensions.toInt

data class IntroSlide(val id: String,
                      val title: String,
                      val description: String,
                      val imageName: String,
                      val tintImage: Boolean = false,
                      val btnContinueText: String,
                      val btnYesText: String,
                      val action: IntroAction?,
                      val commitType: IntroCommitType = IntroCommitType.Continue) : Parcelable {

    enum class IntroAction(val id:String) {
        SubscribeNotifications("SubscribeNotifications"),
        EnableLocationTracking("EnableLocationTracking")
    }

    enum class IntroCommitType(val id:String) {
        Continue("Continue"),
        YesLater("YesLater");
    }

    val tag: String = id

    fun hasAction(): Boolean = action != null

    /**
     * Joins the commit type id, the action id and the converted success flag with commas; a slide
     * without an action puts the text null in the middle, e.g. "Continue,null," followed by the
     * flag.
     */
    fun createFBEventMessage(success: Boolean) : String {
        return "${commitType.id},${action?.id},${success.toInt()}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageName)
        // Written as 1 or 0; any nonzero value reads back as true.
        parcel.writeInt(if (tintImage) 1 else 0)
        parcel.writeString(btnContinueText)
        parcel.writeString(btnYesText)

        // The marker tells the reader whether an action name follows, so it only reads a name
        // after a 1.
        if (action != null) {
            parcel.writeInt(1)
            parcel.writeString(action.name)
        } else {
            parcel.writeInt(0)
        }

        // Stored by constant name, so valueOf on reading throws if the name no longer matches a
        // constant.
        parcel.writeString(commitType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroSlide> = object : Parcelable.Creator<IntroSlide> {

            override fun createFromParcel(parcel: Parcel): IntroSlide {
                // Reads in the same order as writeToParcel; each !! throws if a string comes back
                // null.
                return IntroSlide(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() != 0) IntroAction.valueOf(parcel.readString()!!) else null,
                        IntroCommitType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<IntroSlide?> = arrayOfNulls(size)
        }
    }
}
