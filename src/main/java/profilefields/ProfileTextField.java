package profilefields;

import android.text.InputType;

import com.garlevio.android.voicestorm.profile.ProfileField;

/**
 * A profile row edited as text. It remembers the value it started with, so it can tell whether
 * the member changed it.
 */
public class ProfileTextField extends ProfileField {
    private final String originalValue;
    private String value;
    private boolean required;
    private boolean editable = true;
    private boolean edited;
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public ProfileTextField(String label, String value) {
        super(label);
        this.originalValue = value;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        edited = true;
    }

    public boolean isChanged() {
        return !originalValue.equals(value);
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequiredValueMissing() {
        return required && value.trim().isEmpty();
    }

    /** A missing value is reported only once the member has edited the row. */
    public boolean shouldShowError() {
        return edited;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
}
