/*
 * Holds the categories a post may be filed under and the set of chosen category ids, the latter as
 * live data that observers follow. setCategories swaps the list in, while setSelected and
 * clearSelection store a new set instead of changing the current one, so each change reaches
 * observers as a new value.
 */
package app.submit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlevio.dsapi.v1.type.DsApiCategorySelectOverview;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The categories a post may go into, and the ids of those chosen.
 */
public class CategorySelectHandler
{
    /**
     * Never null, because setCategories turns null into an empty list, so hasCategories can call
     * isEmpty directly.
     */
    private List<DsApiCategorySelectOverview> categories = Collections.emptyList();
    private final MutableLiveData<Set<Long>> selection = new MutableLiveData<>(new HashSet<>());

    public List<DsApiCategorySelectOverview> getCategories()
    {
        return categories;
    }

    public void setCategories(List<DsApiCategorySelectOverview> categories)
    {
        this.categories = categories != null ? categories : Collections.emptyList();
    }

    public boolean hasCategories()
    {
        return !categories.isEmpty();
    }

    public LiveData<Set<Long>> getSelection()
    {
        return selection;
    }

    public boolean isSelected(long id)
    {
        // The live data starts with an empty set and every setter stores a non-null one, so
        // getValue is not null here.
        return selection.getValue().contains(id);
    }

    /* Posts a new set, so observers of the selection see each change. */
    public void setSelected(long id, boolean selected)
    {
        Set<Long> ids = new HashSet<>(selection.getValue());
        // add and remove report whether the set changed, so choosing an id already chosen, or
        // dropping one not chosen, posts nothing; with {3} chosen, setSelected(3, true) leaves
        // observers untouched.
        if (selected ? ids.add(id) : ids.remove(id))
        {
            selection.setValue(ids);
        }
    }

    public void clearSelection()
    {
        selection.setValue(new HashSet<>());
    }
}
