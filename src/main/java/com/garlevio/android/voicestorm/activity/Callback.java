package com.garlevio.android.voicestorm.activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Calls a method by its name on the screen it is delivered to, so a result still reaches the
 * screen after it was recreated. Methods called this way carry {@link CallbackKeep}.
 */
public class Callback {
    private final String methodName;
    private final Object[] args;

    public Callback(String methodName) {
        this(methodName, new Object[0]);
    }

    private Callback(String methodName, Object[] args) {
        this.methodName = methodName;
        this.args = args;
    }

    /** The same callback, with these values passed before the delivered ones. */
    public Callback withArgs(Object... values) {
        return new Callback(methodName, values);
    }

    /** Calls the method on the target; nothing happens while there is no target. */
    public void invoke(Object target, Object... results) {
        if (target == null) {
            return;
        }
        Object[] all = Arrays.copyOf(args, args.length + results.length);
        System.arraycopy(results, 0, all, args.length, results.length);
        Method method = find(target.getClass(), all.length);
        try {
            method.invoke(target, all);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    private Method find(Class<?> type, int argCount) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == argCount) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new IllegalArgumentException("No method " + methodName + " with " + argCount + " arguments on " + type);
    }
}
