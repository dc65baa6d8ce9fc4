/*
 * A Parcelable carrier of a URL, its download request and an optional name resolver. Writing puts
 * the URL first, then the request's fields inline, then a 1 or 0 presence flag before the
 * resolver. The creator reads them back in that same order.
 */
package com.renleza.incognito.download.core.data

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class DownloadDialogRequest(val url: String, val request: DownloadRequest, val nameResolver: NameResolver?) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        request.writeToParcel(dest, 0)
        // The flag lets the reader tell a missing resolver from one that follows.
        if (nameResolver != null) {
            dest.writeInt(1)
            nameResolver.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<DownloadDialogRequest> = DownloadDialogRequestCreator()
    }

    private class DownloadDialogRequestCreator : Creator<DownloadDialogRequest> {
        override fun createFromParcel(source: Parcel) = DownloadDialogRequest(
            source.readString()!!, DownloadRequest.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) NameResolver.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<DownloadDialogRequest>(size)
    }
}
