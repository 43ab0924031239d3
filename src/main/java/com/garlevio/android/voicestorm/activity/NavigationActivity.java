package com.garlevio.android.voicestorm.activity;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

/** A screen with a row of navigation items, each an icon with a tint and a badge. */
public abstract class NavigationActivity extends HelperActivity {

    public static class NavItem {
        public final ObservableField<Integer> color = new ObservableField<>();
        public final ObservableField<String> badge = new ObservableField<>();
        public Drawable icon;
        public CharSequence title;
    }
}
