/*
 * Flattens the permission tree of post targets into one list in which each parent precedes its
 * children, and records each target id's depth, parent id and a label counting its direct
 * children. The chosen ids live in a live-data set, and select pushes each new set to that live
 * data, to every per-target ObservableBoolean handed out by getSelected, and to the all-users
 * flag, which is true exactly when the set is empty. isIconVisible walks the parent map upward to
 * find a chosen ancestor, and getTargetPadding turns depth into indentation.
 */
package app.submit;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.type.DsApiTargetDefPermissions;
import com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import utils.DimensionUtils;

/**
 * The audience of a post: the target groups the user may post to, as one list indented by depth,
 * and those chosen. Choosing none posts to all users.
 */
public class TargetViewModel
{
    /**
     * Never null, because setTargetPermissions swaps null for an empty list.
     */
    private List<DsApiTargetDefPermissions> permissions = Collections.emptyList();
    private final List<DsApiTargetInfoOverview> targets = new ArrayList<>();
    private final Map<Long, Integer> depths = new HashMap<>();
    private final Map<Long, Long> parents = new HashMap<>();
    /**
     * Filled lazily by getSelected, so select updates only the booleans already handed out; one
     * created later reads the current set when it is made.
     */
    private final Map<Long, ObservableBoolean> checked = new HashMap<>();
    private final Map<Long, ObservableField<String>> labels = new HashMap<>();
    private final MutableLiveData<Set<Long>> selectedTargets = new MutableLiveData<>(new HashSet<>());
    private final ObservableBoolean allUsers = new ObservableBoolean(true);

    public Collection<DsApiTargetDefPermissions> getTargetPermissions()
    {
        return permissions;
    }

    public void setTargetPermissions(List<DsApiTargetDefPermissions> permissions)
    {
        this.permissions = permissions != null ? permissions : Collections.emptyList();
        targets.clear();
        for (DsApiTargetDefPermissions permission : this.permissions)
        {
            // Top-level targets get depth 0 and a null parent, and that null ends the ancestor
            // walk in isIconVisible.
            addTargets(permission.targets, 0, null);
        }
    }

    private void addTargets(List<DsApiTargetInfoOverview> list, int depth, Long parent)
    {
        if (list == null)
        {
            return;
        }
        for (DsApiTargetInfoOverview target : list)
        {
            // Each target is added before recursing into its children, which yields the
            // parent-before-children order of getTargets.
            targets.add(target);
            depths.put(target.id, depth);
            parents.put(target.id, parent);
            int children = target.childTargets != null ? target.childTargets.size() : 0;
            // The label counts direct children only, and a target with none gets null; a target
            // with 3 child targets gets the plural string for 3.
            labels.put(target.id, new ObservableField<>(children == 0 ? null : VoiceStormApp.getInstance().getResources()
                    .getQuantityString(R.plurals.submit_target_includes, children, children)));
            addTargets(target.childTargets, depth + 1, target.id);
        }
    }

    /* Every target, each parent before its children. */
    public List<DsApiTargetInfoOverview> getTargets()
    {
        return targets;
    }

    public boolean hasTargets()
    {
        return !targets.isEmpty();
    }

    public LiveData<Set<Long>> getSelectedTargets()
    {
        return selectedTargets;
    }

    public void setTargetChecked(long id, boolean value)
    {
        // Copies the current set so the live data receives a new object rather than a changed one.
        Set<Long> ids = new HashSet<>(selectedTargets.getValue());
        if (value)
        {
            ids.add(id);
        }
        else
        {
            ids.remove(id);
        }
        // Posts even when the set did not change, so checking an already chosen target still
        // notifies observers.
        select(ids);
    }

    public void clearTargets()
    {
        select(new HashSet<>());
    }

    private void select(Set<Long> ids)
    {
        selectedTargets.setValue(ids);
        for (Map.Entry<Long, ObservableBoolean> entry : checked.entrySet())
        {
            entry.getValue().set(ids.contains(entry.getKey()));
        }
        allUsers.set(ids.isEmpty());
    }

    /* A target inside a chosen one is included already: it shows a mark instead of a check box. */
    public boolean isIconVisible(long id)
    {
        // Climbs through parents.get until a top-level target's null parent; with C under B under
        // A and only A chosen, isIconVisible(C) checks B, then A, and returns true. The target's
        // own selection is not checked.
        for (Long parent = parents.get(id); parent != null; parent = parents.get(parent))
        {
            if (selectedTargets.getValue().contains(parent))
            {
                return true;
            }
        }
        return false;
    }

    /* What a chosen target takes in, shown below its name. */
    public ObservableField<String> getLabel(long id)
    {
        return labels.get(id);
    }

    public ObservableBoolean getSelected(long id)
    {
        ObservableBoolean value = checked.get(id);
        if (value == null)
        {
            // Created on first request from the current selection, then kept so later select calls
            // keep it in step.
            value = new ObservableBoolean(selectedTargets.getValue().contains(id));
            checked.put(id, value);
        }
        return value;
    }

    public ObservableBoolean getChecked(DsApiTargetInfoOverview target)
    {
        return target != null ? getSelected(target.id) : null;
    }

    public int getTargetPadding(Context context, long targetId, DsApiTargetInfoOverview target)
    {
        Integer depth = target != null ? depths.get(target.id) : null;
        // The indent is 16dp plus 24dp per level, converted to pixels, so depth 2 gives 64dp; a
        // null target or an unrecorded id counts as depth 0.
        return DimensionUtils.dpToPx(context, 16f + 24f * (depth != null ? depth : 0));
    }

    /* Checked while the post goes to all users. */
    public ObservableBoolean getCheckedState()
    {
        return allUsers;
    }

    /* Checking "all users" drops the chosen targets; it can't be unchecked but by choosing one. */
    public void setChecked(boolean value)
    {
        if (value)
        {
            // The empty set that clearTargets selects turns the all-users flag on.
            clearTargets();
        }
        else
        {
            // The flag stays as it was; notifying makes bound views read it again, so a box the
            // user unticked shows as checked again.
            allUsers.notifyChange();
        }
    }
}
