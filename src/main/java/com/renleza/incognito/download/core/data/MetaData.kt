/*
 * Describes a download's name, MIME type, size and whether it can resume. create probes http and
 * https URLs with a headers-only request that carries cookies, a referer and a file name header,
 * and builds the result from the response. Non-http URLs and I/O failures fall back to a default
 * built from the URL alone.
 */
package com.renleza.incognito.download.core.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.webkit.CookieManager
import androidx.documentfile.provider.DocumentFile
import base.kit.core.download.http.util.addCookie
import base.kit.core.download.http.util.addFileNameHeader
import base.kit.core.download.http.util.addReferer
import base.kit.core.download.http.util.getContentLength
import base.kit.core.download.http.util.getContentType
import base.kit.core.download.http.util.getFileName
import base.kit.core.download.http.util.isResumable
import base.kit.core.download.http.util.resolveFileName
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

@SuppressLint("ParcelCreator")
class MetaData(
    val name: String, val mimeType: String, val size: Long, val resumable: Boolean
) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(mimeType)
        dest.writeLong(size)
        // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (resumable) 1 else 0)
    }

    private class MetaDataCreator : Creator<MetaData> {
        override fun createFromParcel(source: Parcel) = MetaData(
            source.readString()!!, source.readString()!!,
            source.readLong(), source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MetaData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<MetaData> = MetaDataCreator()

        fun create(
            context: Context, okHttpClient: OkHttpClient, root: DocumentFile, url: String,
            request: DownloadRequest, fileName: String? = null
        ): MetaData {
            // The prefix check admits both http and https; any other scheme goes straight to the
            // fallback.
            if (url.startsWith("http")) {
                try {
                    val reqBuilder = Request.Builder()
                    reqBuilder.url(url)
                    reqBuilder.head()
                    // Cookies come from the WebView cookie store for this URL, and the request's
                    // own url is sent as referer.
                    addCookie(reqBuilder, CookieManager.getInstance().getCookie(url))
                    addReferer(reqBuilder, request.url)
                    addFileNameHeader(reqBuilder, context, request.fileName)
                    val httpRequest = reqBuilder.build()
                    // The derived client keeps the shared client's settings, while its one second
                    // read timeout applies only to this probe.
                    val clientBuilder = okHttpClient.newBuilder()
                    clientBuilder.readTimeout(1, TimeUnit.SECONDS)
                    val client = clientBuilder.build()
                    // use closes the response whether the block returns a result or throws.
                    client.newCall(httpRequest).execute().use { resp ->
                        var mimeType = getContentType(resp)
                        if (mimeType.isEmpty()) {
                            mimeType = "application/octet-stream"
                        }
                        // An explicit fileName wins over one derived from the response.
                        val name = fileName ?: getFileName(resp, root, url, mimeType, request.mimeType)
                        return MetaData(name, mimeType, getContentLength(resp), isResumable(resp))
                    }
                } catch (ignored: IOException) {
                }
            }
            // Only IOException is caught, so other exceptions propagate; the fallback has size -1
            // and is never resumable.
            return MetaData(
                fileName ?: resolveFileName(
                    root, url,
                    null, null, request.mimeType
                ), "application/octet-stream", -1, false
            )
        }
    }
}
