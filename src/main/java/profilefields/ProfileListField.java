/*
 * Holds a profile row's list of values, the Fragment class that edits them and a maximum length.
 * The constructor and setValues copy into a fresh ArrayList, so later changes to the caller's
 * array or list do not reach the field. getValues hands out the held list itself, so changes made
 * through it do.
 */
package profilefields;

import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.profile.ProfileField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A profile row holding a list of values, edited on its own page.
 */
public class ProfileListField extends ProfileField {
    private List<String> values;
    private Class<? extends Fragment> editFragmentClass;
    /**
     * Zero until setMaxLength is called.
     */
    private int maxLength;

    public ProfileListField(String label, String... values) {
        super(label);
        // Arrays.asList is fixed-size and backed by the varargs array; copying makes the list
        // growable and separate from that array.
        this.values = new ArrayList<>(Arrays.asList(values));
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = new ArrayList<>(values);
    }

    public Class<? extends Fragment> getEditFragmentClass() {
        return editFragmentClass;
    }

    public void setEditFragmentClass(Class<? extends Fragment> editFragmentClass) {
        this.editFragmentClass = editFragmentClass;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
