/*
 * Checks that the content providers declared in the manifest are created holding dependencies
 * taken from the BrowserApplication. provider acquires a client for an authority and returns its
 * in-process provider instance. assertSame then shows that each provider holds the very object the
 * application exposes.
 */
package com.renleza.incognito.inbrowser.privatebrowser.provider

import android.net.Uri
import com.renleza.incognito.BrowserApplication
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    @Test
    fun providersCreatedFromTheManifestHoldTheAppsDependencies() {
        val app = RuntimeEnvironment.getApplication() as BrowserApplication
        fun provider(authority: String) = app.contentResolver.acquireContentProviderClient(authority)!!.use { it.localContentProvider }
        // A query to the suggest provider returns null rather than a cursor.
        assertNull(app.contentResolver.query(Uri.parse("content://com.renleza.incognito.suggest/q"), null, null, null, null))

        val suggest = provider("com.renleza.incognito.suggest") as SuggestProvider
        assertSame(app.okHttpClient, suggest.dependency)
        val readItLater = provider("com.renleza.incognito.readitlater") as ReadItLaterProvider
        assertSame(app.readItLater, readItLater.dependency)
    }
}
