// Stand-in for Room's coroutine bridge, under the name the generated abp code uses: a suspend call
// that runs the callable on kotlinx.coroutines' IO dispatcher and returns its result.
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class b_2 {
    public static <R> Object a(w database, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, continuation);
    }
}
