/*
 * A Parcelable holding three optional strings, written and read in a fixed order: url, fileName,
 * mimeType.
 */
package com.renleza.incognito.download.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

@SuppressLint("ParcelCreator")
class DownloadRequest(val url: String?, val fileName: String?, val mimeType: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * DownloadFile and DownloadDialogRequest embed these fields inline, so changing this order or
     * count shifts every read that follows in their parcels.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(fileName)
        dest.writeString(mimeType)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<DownloadRequest> = DownloadRequestCreator()
    }

    private class DownloadRequestCreator : Creator<DownloadRequest> {
        /**
         * Nulls round-trip unchanged.
         */
        override fun createFromParcel(source: Parcel) =
            DownloadRequest(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<DownloadRequest>(size)
    }
}
