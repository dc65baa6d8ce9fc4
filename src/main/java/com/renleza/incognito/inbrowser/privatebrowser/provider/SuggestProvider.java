/*
 * A content provider with no data whose onCreate passes itself and the application's shared
 * OkHttpClient to its injector, then reports that it loaded.
 */
package com.renleza.incognito.inbrowser.privatebrowser.provider;

import com.renleza.incognito.BrowserApplication;

import okhttp3.OkHttpClient;

public class SuggestProvider extends EmptyProvider {
    OkHttpClient dependency;

    @Override
    public boolean onCreate() {
        SuggestProviderInjector.injectMembers(this, ((BrowserApplication) getContext().getApplicationContext()).getOkHttpClient());
        return true;
    }
}
