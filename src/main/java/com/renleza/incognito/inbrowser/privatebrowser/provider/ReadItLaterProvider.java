/*
 * A content provider with no data whose onCreate passes itself and the application's readItLater
 * object to its injector, then reports that it loaded.
 */
package com.renleza.incognito.inbrowser.privatebrowser.provider;

import com.renleza.incognito.BrowserApplication;

import d.d.a.G;

public class ReadItLaterProvider extends EmptyProvider {
    G dependency;

    @Override
    public boolean onCreate() {
        ReadItLaterProviderInjector.injectMembers(this, ((BrowserApplication) getContext().getApplicationContext()).getReadItLater());
        return true;
    }
}
