package com.renleza.incognito.legacy.action.core

/** A swipe button's actions by direction (tap, left, right, up, down); a missing one does nothing. */
class ActionList(private val actions: List<Action>) {
    /**
     * Direction is one of SwipeListener's constants; an index past the list gives NONE.
     */
    operator fun get(direction: Int) = actions.getOrElse(direction) { Action.NONE }

    fun isEmpty() = actions.all { it == Action.NONE }

    companion object {
        /**
         * Blank entries are dropped and unknown names become NONE.
         */
        fun parse(text: String) = ActionList(text.split(',').filter { it.isNotBlank() }.map { Action.of(it.trim()) })
    }
}
