/*
 * Record with id, name and path that LitePal can persist and Android can pass inside a Parcel.
 */
package syvarel.ccday.one.entity

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

class DelModel : LitePalSupport,Parcelable{
    var id: Long = 0
    var name: String = ""
    var path: String = ""

    constructor() : super()

    /**
     * Reads fields in the same order writeToParcel writes them (id, name, path), and a null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : super() {
        id = parcel.readLong()
        name = parcel.readString() ?: ""
        path = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR by this name to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DelModel> {
        override fun createFromParcel(parcel: Parcel): DelModel {
            return DelModel(parcel)
        }

        override fun newArray(size: Int): Array<DelModel?> {
            return arrayOfNulls(size)
        }
    }
}
