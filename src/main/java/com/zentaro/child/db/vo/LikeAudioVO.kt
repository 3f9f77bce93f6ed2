/*
 * Carries a liked audio track and its book details as a Parcelable, holding the same eleven fields
 * as the other audio records. writeToParcel flattens the fields in declaration order, and Creator
 * reads them back positionally. Because nothing tags the fields, writer and reader must keep the
 * same sequence. The companion CREATOR field exposes that Creator to the Android framework.
 */
package com.zentaro.child.db.vo

import android.os.Parcel
import android.os.Parcelable

data class LikeAudioVO(
    val audioId:Int,
    val audioTitle:String,
    val audioUrl:String,
    val bookId:Int,
    val bookTitle:String,
    val bookImg:String,
    val size:Int,
    val time:String,
    var status:Int,
    var completeSize:Int,
    var insertDate:Long
):Parcelable{
    /**
     * Ints, strings and the trailing Long go in constructor order. Changing the order or type here
     * requires the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioId)
        parcel.writeString(audioTitle)
        parcel.writeString(audioUrl)
        parcel.writeInt(bookId)
        parcel.writeString(bookTitle)
        parcel.writeString(bookImg)
        parcel.writeInt(size)
        parcel.writeString(time)
        parcel.writeInt(status)
        parcel.writeInt(completeSize)
        parcel.writeLong(insertDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator :Parcelable.Creator<LikeAudioVO>{
        /**
         * Reads values positionally: the first readInt gives audioId, the next two readString
         * calls give audioTitle and audioUrl, and so on down to readLong for insertDate.
         */
        override fun createFromParcel(parcel: Parcel): LikeAudioVO {
            return LikeAudioVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls of the requested length, which the framework fills when
         * unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<LikeAudioVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<LikeAudioVO> = Creator()
    }
}
