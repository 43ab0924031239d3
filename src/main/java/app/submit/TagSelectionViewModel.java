package app.submit;

import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.submit.cache.TagCache;
import com.garlevio.dsapi.v1.type.DsApiPostTag;

import java.util.HashSet;
import java.util.Set;

public class TagSelectionViewModel extends ViewModel
{
    private Set selectedTags;

    /* Returns true if we have a currently selected tag that matches the specified one. */
    public boolean isTagSelected(DsApiPostTag tag)
    {
        return TagCache.getInstance().getSelectedTags().contains(tag);
    }

    /**
     * Copies the current selection so that later setTagSelected calls do not change the snapshot.
     */
    public void snapshotSelection()
    {
        /* Snapshot what's selected  */
        selectedTags = new HashSet(TagCache.getInstance().getSelection());
    }

    /* Sets the specified tag as selected or not. */
    public void setTagSelected(DsApiPostTag tag, boolean selected)
    {
        TagCache.getInstance().setTagSelected(tag, selected);
    }

    public void commitSelection()
    {
        // Keeps the edits made since snapshotSelection; the snapshot is dropped.
        selectedTags = null;
    }
}
