package web.browser.app.main.tab.model

/** The open tabs, in order, and which one is current. */
class TabModel {
    private val tabs = ArrayList<Tab>()
    /**
     * -1 when no tab is current, and current is then null.
     */
    var currentIndex = -1

    val current: Tab? get() = get(currentIndex)

    /**
     * An index out of range gives null instead of throwing.
     */
    fun get(index: Int): Tab? = tabs.getOrNull(index)

    fun size() = tabs.size

    fun indexOf(id: Long) = tabs.indexOfFirst { it.id == id }

    fun add(tab: Tab) = tabs.add(tab)

    fun removeAt(index: Int): Tab = tabs.removeAt(index)
}
