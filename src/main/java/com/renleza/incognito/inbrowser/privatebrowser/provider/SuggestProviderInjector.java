/*
 * Dagger members injector that fills SuggestProvider's dependency field with an OkHttpClient taken
 * from the given Provider.
 */
package com.renleza.incognito.inbrowser.privatebrowser.provider;

import dagger.MembersInjector;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class SuggestProviderInjector implements MembersInjector<SuggestProvider> {
    private final Provider<OkHttpClient> dependencyProvider;

    public SuggestProviderInjector(Provider<OkHttpClient> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(SuggestProvider instance) {
        // Calls get() again on each injection; whether that returns the same client depends on the
        // Provider's binding.
        injectMembers(instance, dependencyProvider.get());
    }

    /**
     * Static form that assigns an already obtained client directly, usable without an injector
     * instance.
     */
    public static void injectMembers(SuggestProvider suggestProvider, OkHttpClient dependency) {
        suggestProvider.dependency = dependency;
    }
}
