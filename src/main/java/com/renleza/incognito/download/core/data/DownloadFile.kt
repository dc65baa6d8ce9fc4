/*
 * A Parcelable pairing a URL and an optional, changeable file name with its download request; the
 * request's fields are written inline after the two strings and read back by the creator in the
 * same order.
 */
package com.renleza.incognito.download.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

@SuppressLint("ParcelCreator")
class DownloadFile(val url: String, var fileName: String?, val request: DownloadRequest) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(fileName)
        request.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<DownloadFile> = DownloadFileCreator()
    }

    private class DownloadFileCreator : Creator<DownloadFile> {
        /**
         * url is asserted non-null on read; a null fileName survives the round trip.
         */
        override fun createFromParcel(source: Parcel) = DownloadFile(
            source.readString()!!, source.readString(), DownloadRequest.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<DownloadFile>(size)
    }
}
