package com.renleza.incognito.legacy.action.core

import com.renleza.incognito.legacy.browser.BrowserController

/** Does an action on the browser; tab actions act on the tab at the params' index. */
class ActionController(private val browser: BrowserController) {
    class ActionParams {
        var index = -1
    }

    fun dispatch(action: Action, params: ActionParams? = null) {
        // Null when no tab is current; reload, back and forward then do nothing.
        val webView = browser.currentTab()?.webView
        when (action) {
            // Tab actions need params, so without them they do nothing; other actions ignore
            // params.
            Action.SELECT_TAB -> params?.let { browser.setCurrentTab(it.index) }
            Action.CLOSE_TAB -> params?.let { browser.closeTab(it.index) }
            Action.RELOAD -> webView?.reload()
            Action.BACK -> webView?.goBack()
            Action.FORWARD -> webView?.goForward()
            Action.TAB_LIST -> browser.showTabList()
            Action.NONE -> {}
        }
    }
}
