/*
 * Calls a fragment's method by name once a result reaches the fragment's activity. The tag travels
 * with the method name and bound values through the parcel. On delivery, the activity's fragment
 * manager finds the fragment by that tag, so a fragment recreated under the same tag still gets
 * the call.
 */
package com.garlevio.android.voicestorm.activity;

import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A callback to a fragment's method: delivered to the fragment's screen, it finds the fragment
 * there again by its tag.
 */
public class FragmentCallback extends Callback {
    private final String fragmentTag;

    public FragmentCallback(String methodName, Fragment fragment) {
        this(methodName, fragment.getTag(), new Object[0]);
    }

    private FragmentCallback(String methodName, String fragmentTag, Object[] args) {
        super(methodName, args);
        this.fragmentTag = fragmentTag;
    }

    private FragmentCallback(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes: the base fields first, then the tag.
        fragmentTag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fragmentTag);
    }

    public static final Creator<FragmentCallback> CREATOR = new Creator<FragmentCallback>() {
        @Override
        public FragmentCallback createFromParcel(Parcel in) {
            return new FragmentCallback(in);
        }

        @Override
        public FragmentCallback[] newArray(int size) {
            return new FragmentCallback[size];
        }
    };

    @Override
    public Callback withArgs(Object... values) {
        // Keeps the tag, so binding values does not turn this into a call on the activity itself.
        return new FragmentCallback(getMethodName(), fragmentTag, values);
    }

    @Override
    public void invoke(Object target, Object... results) {
        // An activity target is swapped for its fragment. When no fragment has the tag, the target
        // becomes null and Callback.invoke calls nothing.
        if (target instanceof FragmentActivity) {
            target = ((FragmentActivity) target).getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        super.invoke(target, results);
    }
}
