/*
 * Holds a mentioned member's id and name for the spyglass mention library, which asks it for
 * display text, delete style and suggestion fields. It can also be written to a Parcel and read
 * back through CREATOR.
 */
package com.garlevio.android.voicestorm.discussions;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;

/**
 * A member named in a comment ("@[User:id:name]"), shown in the editor as "@name" and deleted as
 * a whole.
 */
public class MyMention implements Mentionable {
    private final long id;
    private final String name;

    public MyMention(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(@NonNull MentionDisplayMode mode) {
        // The NONE mode gives empty text; any other mode shows "@" and the name.
        return mode == MentionDisplayMode.NONE ? "" : "@" + name;
    }

    @NonNull
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // The cast keeps only the low 32 bits of the id, so ids up to Integer.MAX_VALUE pass
        // through unchanged.
        return (int) id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Creator<MyMention> CREATOR = new Creator<MyMention>() {
        @Override
        public MyMention createFromParcel(Parcel in) {
            // Reads the long, then the string, in the same order writeToParcel wrote them.
            return new MyMention(in.readLong(), in.readString());
        }

        @Override
        public MyMention[] newArray(int size) {
            return new MyMention[size];
        }
    };
}
