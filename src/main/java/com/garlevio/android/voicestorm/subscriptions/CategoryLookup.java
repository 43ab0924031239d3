package com.garlevio.android.voicestorm.subscriptions;

import com.garlevio.dsapi.v1.type.DsApiCategory;

import java.util.List;

/** Finds a category by id in a list of categories. */
final class CategoryLookup {
    static final CategoryLookup finder = new CategoryLookup();

    private CategoryLookup() {
    }

    /** The category with the id, or null when the list is null or lacks it. */
    DsApiCategory find(List<DsApiCategory> categories, long id) {
        int index = indexOf(categories, id);
        return index < 0 ? null : categories.get(index);
    }

    int indexOf(List<DsApiCategory> categories, long id) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).id == id) {
                    return i;
                }
            }
        }
        return -1;
    }
}
