// Stand-in for the loader base class under the name the backup loaders use; it hands on to
// androidx.loader.content.AsyncTaskLoader.
package b.n.b;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class a_2<D> extends AsyncTaskLoader<D> {
    public a_2(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        m();
    }

    @Override
    protected void onStopLoading() {
        n();
    }

    @Override
    public D loadInBackground() {
        return u();
    }

    protected abstract void m();

    protected abstract void n();

    public abstract D u();

    /** Forces a load. */
    public void e() {
        forceLoad();
    }

    /** Cancels the load. */
    public boolean b() {
        return cancelLoad();
    }

    public Context f() {
        return getContext();
    }
}
