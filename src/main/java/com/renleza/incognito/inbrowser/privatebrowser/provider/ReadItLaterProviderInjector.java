/*
 * Dagger members injector that fills ReadItLaterProvider's dependency field with a value taken
 * from the given Provider.
 */
package com.renleza.incognito.inbrowser.privatebrowser.provider;

import d.d.a.G;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadItLaterProviderInjector implements MembersInjector<ReadItLaterProvider> {
    private final Provider<G> dependencyProvider;

    public ReadItLaterProviderInjector(Provider<G> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ReadItLaterProvider instance) {
        // Calls get() again on each injection; whether that returns the same object depends on the
        // Provider's binding.
        injectMembers(instance, dependencyProvider.get());
    }

    /**
     * Static form that assigns an already obtained value directly, usable without an injector
     * instance.
     */
    public static void injectMembers(ReadItLaterProvider readItLaterProvider, G dependency) {
        readItLaterProvider.dependency = dependency;
    }
}
