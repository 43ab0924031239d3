package com.garlevio.android.voicestorm.profile;

/**
 * One row of the profile: a label and the id the row is known by.
 */
public abstract class ProfileField {
    private final String label;
    private long fieldId;

    protected ProfileField(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public long getFieldId() {
        return fieldId;
    }

    public void setFieldId(long fieldId) {
        this.fieldId = fieldId;
    }
}
