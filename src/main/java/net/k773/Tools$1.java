/*
 * A thread that calls three methods looked up through ReflectCache in a fixed order. The first is
 * static and receives the long 7000, the second is static with no arguments, and the third is
 * invoked on this thread object itself.
 */
package net.k773;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class Tools$1 extends Thread {
    Tools$1() {
    }

    @Override
    public void run() {
        try {
            try {
                Object[] args = ReflectCache.longArgs(7000L);
                Method method = ReflectCache.method(54392263697466731L);
                try {
                    method.invoke(null, args);
                }
                catch (InvocationTargetException throwable) {
                    // Unwrapping the target's exception is what lets the InterruptedException
                    // handler below see an interruption raised inside the invoked method.
                    throw throwable.getTargetException();
                }
            }
            catch (InterruptedException e) {
                // an interruption of the first call is ignored
            }
            // Runs even after an interrupted first call, because that exception is caught above.
            Object[] args = ReflectCache.noArgs();
            Method method = ReflectCache.method(28989536838901980L);
            try {
                method.invoke(null, args);
            }
            catch (InvocationTargetException throwable) {
                throw throwable.getTargetException();
            }
            Object[] args2 = ReflectCache.noArgs();
            Method method2 = ReflectCache.method(54433504888560420L);
            try {
                method2.invoke(this, args2);
            }
            catch (InvocationTargetException throwable) {
                throw throwable.getTargetException();
            }
        } catch (Throwable thrown) {
            // Any other throwable, checked or not, is rethrown as is through sneakyThrow and ends
            // the thread.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
