/*
 * Every put writes into the one Bundle held by the builder and returns that same builder, so calls
 * chain and end with build. Long arrays, enums and string lists are skipped when null as well;
 * parcelables and serializables are written even when null.
 */
package app.bindingadapters

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Chained puts into a Bundle; null strings and char sequences are left out.
 */
class BundleBuilder private constructor(private val bundle: Bundle) {
    fun putString(key: String, value: String?) = apply { if (value != null) bundle.putString(key, value) }
    fun putCharSequence(key: String, value: CharSequence?) = apply { if (value != null) bundle.putCharSequence(key, value) }
    fun putBoolean(key: String, value: Boolean) = apply { bundle.putBoolean(key, value) }
    fun putInt(key: String, value: Int) = apply { bundle.putInt(key, value) }
    fun putLong(key: String, value: Long) = apply { bundle.putLong(key, value) }
    fun putLongArray(key: String, value: LongArray?) = apply { if (value != null) bundle.putLongArray(key, value) }
    /**
     * Stored as the constant's name, so a value Running goes in as the string "Running".
     */
    fun putEnum(key: String, value: Enum<*>?) = apply { if (value != null) bundle.putString(key, value.name) }
    fun putList(key: String, value: ArrayList<String>?) = apply { if (value != null) bundle.putStringArrayList(key, value) }
    fun putParcelable(key: String, value: Parcelable?) = apply { bundle.putParcelable(key, value) }
    fun putSerializable(key: String, value: Serializable?) = apply { bundle.putSerializable(key, value) }
    /**
     * Keys already set are overwritten by the other bundle's values.
     */
    fun merge(other: Bundle?) = apply { if (other != null) bundle.putAll(other) }
    /**
     * This is the builder's own bundle, not a copy, so puts made after build still change it.
     */
    fun build(): Bundle = bundle

    companion object {
        @JvmStatic
        fun create() = BundleBuilder(Bundle())

        @JvmStatic
        fun create(key: String, value: String?) = create().putString(key, value)

        @JvmStatic
        fun from(bundle: Bundle?) = BundleBuilder(Bundle(bundle ?: Bundle()))
    }
}
