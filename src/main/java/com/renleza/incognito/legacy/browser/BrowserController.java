package com.renleza.incognito.legacy.browser;

import android.content.Context;
import android.content.res.Resources;

import web.browser.app.main.tab.model.Tab;

/**
 * What the toolbar and the actions ask of the browser. Java, so that an activity's own
 * getResources() and getTheme() implement it.
 */
public interface BrowserController {
    Context getContext();

    Resources getResources();

    Resources.Theme getTheme();

    /**
     * The toolbar's visibility rules read this and isTablet for their incognito and tablet cases.
     */
    boolean isIncognito();

    boolean isTablet();

    Tab getTab(int index);

    /**
     * May return null; ActionController then treats it as no tab.
     */
    Tab currentTab();

    void setCurrentTab(int index);

    void closeTab(int index);

    void showTabList();
}
