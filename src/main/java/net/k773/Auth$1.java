/*
 * A background thread carries one boolean captured at construction. When run, it reads that value
 * back through a reflective field handle, turns it into an int state, and hands that state to a
 * static method looked up through ReflectCache.
 */
package net.k773;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class Auth$1 extends Thread {
    private final /* synthetic */ boolean val$auth;

    Auth$1(boolean auth) {
        this.val$auth = auth;
    }

    @Override
    public void run() {
        try {
            int flowGuard = Start.flowGuard;
            // The cached field handle is applied to this thread object, and true gives 1 and false
            // gives 0 before the guard check below.
            int state = ReflectCache.field(48233539347612852L).getBoolean(this) ? 1 : 0;
            // unless the guard is set, the flag is passed on as 1 (true) or 2 (false)
            if (flowGuard == 0) {
                state = state != 0 ? 1 : 2;
            }
            Object[] args = ReflectCache.args(state);
            Method method = ReflectCache.method(48184424370807358L);
            try {
                method.invoke(null, args);
            }
            catch (InvocationTargetException throwable) {
                // Reflection wraps whatever the target throws, so the original cause is unwrapped
                // and rethrown unchanged. sneakyThrow lets run() do this without a throws clause.
                throw throwable.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
