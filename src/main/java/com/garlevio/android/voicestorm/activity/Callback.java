package com.garlevio.android.voicestorm.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Calls a method by its name on the screen it is delivered to, so a result still reaches the
 * screen after it was recreated. Methods called this way carry {@link CallbackKeep}.
 */
public class Callback implements Parcelable {
    private final String methodName;
    private final Object[] args;

    public Callback(String methodName) {
        this(methodName, new Object[0]);
    }

    protected Callback(String methodName, Object[] args) {
        this.methodName = methodName;
        this.args = args;
    }

    protected Callback(Parcel in) {
        this(in.readString(), in.readArray(Callback.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(methodName);
        dest.writeArray(args);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Callback> CREATOR = new Creator<Callback>() {
        @Override
        public Callback createFromParcel(Parcel in) {
            return new Callback(in);
        }

        @Override
        public Callback[] newArray(int size) {
            return new Callback[size];
        }
    };

    /** The same callback, with these values passed before the delivered ones. */
    public Callback withArgs(Object... values) {
        return new Callback(methodName, values);
    }

    protected String getMethodName() {
        return methodName;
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
