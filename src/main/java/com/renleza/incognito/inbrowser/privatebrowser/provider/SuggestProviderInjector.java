package com.renleza.incognito.inbrowser.privatebrowser.provider;

import okhttp3.OkHttpClient;

public final class SuggestProviderInjector implements e.b_2<SuggestProvider> {
    /**
     * Assigns the field directly, with no null check on dependency.
     */
    public static void injectMembers(SuggestProvider suggestProvider, OkHttpClient dependency) {
        suggestProvider.dependency = dependency;
    }
}
