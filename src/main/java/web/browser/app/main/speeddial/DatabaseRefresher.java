/*
 * A single shared list of listeners; refresh runs each of them in turn on the calling thread.
 */
package web.browser.app.main.speeddial;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners that the speed-dial data changed. */
public final class DatabaseRefresher {
    public static final DatabaseRefresher instance = new DatabaseRefresher();

    /**
     * Copy-on-write, so a listener can add or remove listeners during refresh without breaking the
     * loop; such changes count from the next refresh.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
