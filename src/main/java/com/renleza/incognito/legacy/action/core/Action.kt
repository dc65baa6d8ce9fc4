package com.renleza.incognito.legacy.action.core

/** What a gesture on the toolbar can do; settings name them. */
enum class Action {
    NONE, SELECT_TAB, CLOSE_TAB, RELOAD, BACK, FORWARD, TAB_LIST;

    companion object {
        /**
         * Matches the exact constant name only, so a null or unknown name gives the default.
         */
        fun of(name: String?, default: Action = NONE) = values().firstOrNull { it.name == name } ?: default
    }
}
