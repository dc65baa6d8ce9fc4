package com.renleza.incognito.legacy.action.core

/** The icons of actions; the toolbar's panels and buttons receive it, and none shows one yet. */
class ActionIconManager
