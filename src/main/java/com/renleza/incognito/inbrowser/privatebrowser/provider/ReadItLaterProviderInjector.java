package com.renleza.incognito.inbrowser.privatebrowser.provider;

import d.d.a.G;

public final class ReadItLaterProviderInjector implements e.b_2<ReadItLaterProvider> {
    /**
     * Assigns the field directly, with no null check on dependency.
     */
    public static void injectMembers(ReadItLaterProvider readItLaterProvider, G dependency) {
        readItLaterProvider.dependency = dependency;
    }
}
