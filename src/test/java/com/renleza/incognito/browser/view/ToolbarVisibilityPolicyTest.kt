/*
 * Checks the flags of a VisibilityRule in ToolbarVisibilityPolicy one at a time, against a fake
 * BrowserController whose private mode, tablet state and current tab are fields the test changes.
 * The rule helper clears the settings and sets at most one flag, so each assertion sees a single
 * flag on a clean slate. Each changed field is put back right after its assertion so it does not
 * affect the next case.
 */
package com.renleza.incognito.browser.view

import android.content.Context
import android.content.res.Configuration
import base.kit.core.toolbar.config.visibility.VisibilityRule
import com.renleza.incognito.legacy.browser.BrowserController
import com.renleza.incognito.settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.browser.app.main.tab.model.Tab

@RunWith(RobolectricTestRunner::class)
class ToolbarVisibilityPolicyTest {
    private val app = RuntimeEnvironment.getApplication()
    private var incognito = false
    private var tablet = false
    private var current: Tab? = null
    /**
     * getTab returns the current tab for any index, and selecting, closing or listing tabs does
     * nothing.
     */
    private val policy = ToolbarVisibilityPolicy(object : BrowserController {
        override fun getContext(): Context = app
        override fun getResources() = app.resources
        override fun getTheme() = app.theme
        override fun isIncognito() = incognito
        override fun isTablet() = tablet
        override fun getTab(index: Int) = current
        override fun currentTab() = current
        override fun setCurrentTab(index: Int) {}
        override fun closeTab(index: Int) {}
        override fun showTabList() {}
    })

    private fun rule(flag: String? = null, value: Boolean = true): VisibilityRule {
        // clear and the new flag go out in one commit, stored as t_ plus the flag name to match
        // the t prefix given to VisibilityRule.
        settings().edit().clear().apply { if (flag != null) putBoolean("t_$flag", value) }.commit()
        return VisibilityRule(settings(), "t")
    }

    /**
     * Only the orientation is set; every other field keeps the Configuration defaults.
     */
    private fun orientation(value: Int) = Configuration().apply { orientation = value }

    @Test
    fun eachRuleHidesOnlyInItsCase() {
        val portrait = orientation(Configuration.ORIENTATION_PORTRAIT)
        val landscape = orientation(Configuration.ORIENTATION_LANDSCAPE)
        val blank = Tab(app)
        val page = Tab(app).apply { webView.loadUrl("https://example.com/") }

        // With no flag set, the toolbar shows.
        assertEquals(true, policy.shouldShow(rule(), blank, portrait))
        // enabled set to false hides it even on a blank tab in portrait.
        assertEquals(false, policy.shouldShow(rule("enabled", false), blank, portrait))

        // hidden_incognito hides the toolbar only while the controller reports private mode.
        assertEquals(true, policy.shouldShow(rule("hidden_incognito"), blank, portrait))
        incognito = true
        assertEquals(false, policy.shouldShow(rule("hidden_incognito"), blank, portrait))
        incognito = false

        // Each orientation flag hides the toolbar only in its own orientation.
        assertEquals(false, policy.shouldShow(rule("hidden_portrait"), blank, portrait))
        assertEquals(true, policy.shouldShow(rule("hidden_portrait"), blank, landscape))
        assertEquals(false, policy.shouldShow(rule("hidden_landscape"), blank, landscape))
        assertEquals(true, policy.shouldShow(rule("hidden_landscape"), blank, portrait))

        // hidden_tablet hides the toolbar only while the controller reports a tablet.
        assertEquals(true, policy.shouldShow(rule("hidden_tablet"), blank, portrait))
        tablet = true
        assertEquals(false, policy.shouldShow(rule("hidden_tablet"), blank, portrait))
        tablet = false

        // blank_tab_only shows the toolbar on a blank tab and hides it on a tab with a loaded
        // page.
        assertEquals(true, policy.shouldShow(rule("blank_tab_only"), blank, portrait))
        assertEquals(false, policy.shouldShow(rule("blank_tab_only"), page, portrait))
        current = page
        // With no tab given, the controller's current tab decides: a loaded page hides the
        // toolbar, and no tab at all shows it.
        assertEquals(false, policy.shouldShow(rule("blank_tab_only"), null, null))
        current = null
        assertEquals(true, policy.shouldShow(rule("blank_tab_only"), null, null))
    }
}
