/*
 * Folder record with id, cover image path, name and size, persisted through LitePal and passed
 * between components as a Parcelable.
 */
package syvarel.ccday.one.entity

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

class FolderModel : LitePalSupport,Parcelable{
    var id : Long = 0
    var img : String  = ""
    var name : String = ""
    var size: Int = 0

    constructor() : super()

    /**
     * A Parcel is read by position, so this order (id, size, img, name) must match writeToParcel
     * exactly, or fields would be read into the wrong properties.
     */
    constructor(parcel: Parcel) : super() {
        id = parcel.readLong()
        size = parcel.readInt()
        img = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(size)
        parcel.writeString(img)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FolderModel> {
        override fun createFromParcel(parcel: Parcel): FolderModel {
            return FolderModel(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<FolderModel?> {
            return arrayOfNulls(size)
        }
    }
}
