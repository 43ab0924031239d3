/*
 * Lets the member pick targets under one target definition: it groups the definition's target tree
 * into named groups for display, keeps the chosen target ids, and saves them for the session user.
 * setTargetDefinition or selectDefinitionById must run before most members, since they read
 * targetDefinition with !!, and setCallback must run before any selection change or load result,
 * since callback is used with !! too. Loading and saving run on executor, and their results are
 * posted to uiHandler before compositeTargetFields or the callback is touched. onCleared swaps in
 * a no-op callback so results arriving later are dropped.
 */
package com.garlevio.android.voicestorm.profile.edit

import androidx.lifecycle.ViewModel
import session.SessionManager
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiTargetDefinitionInfo
import com.garlevio.dsapi.v1.type.DsApiTargetInfo
import com.garlevio.dsapi.v1.type.DsApiUser
import ui.UiHandler
import ui.UiHandlerProvider
import repository.ProfileRepository
import model.TargetListItem
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class TargetSelectionViewModel : ViewModel() {
    /**
     * Receiver for results and state changes; setSubmitEnabled is called only when validity flips.
     */
    interface TargetSelectionCallback {
        fun onSubmitSucceeded()
        fun showError(errorResponse: DsApiResponse<*>?, errorForThisTask: Runnable)
        fun onSelectionsReset(userTargetSelections: Set<Long?>)
        fun setSubmitEnabled(valid: Boolean)
        fun showGroupedTargets(compositeTargetFields: List<TargetListItem>)
    }

    interface TargetSelectionDependencies {
        val uiHandler: UiHandler
        val executor: Executor
        val user: DsApiUser
    }

    object DefaultTargetDependencies :
        TargetSelectionDependencies {
        override val uiHandler: UiHandler
            get() {
                return UiHandlerProvider.getInstance()
            }

        /**
         * Each read creates a new single-thread executor; initDependencies reads it once, so one
         * view model keeps one executor and its tasks run one at a time.
         */
        override val executor: Executor
            get() {
                return Executors.newSingleThreadExecutor()
            }

        override val user: DsApiUser
            get() {
                return SessionManager.getInstance().user
            }
    }

    /**
     * Flattens a target tree into groups of leaf targets keyed by their ancestor path, keeping
     * groups in the order they are first met.
     */
    class TargetGroupBuilder() {
        private val groupsByName: HashMap<String, MutableList<DsApiTargetInfo>> = HashMap()
        private val groupNames: MutableList<String> = ArrayList<String>()

        private fun isLeaf(data: DsApiTargetInfo): Boolean {
            return data.childTargets == null || data.childTargets.isEmpty()
        }

        // Groups each leaf target under the path built from its parents' names.
        private fun collectTargets(nextItem: DsApiTargetInfo?, parentNameBuilder: StringBuilder) {
            if (nextItem == null) {
                return
            }
            if (isLeaf(nextItem)) {
                var parentName = parentNameBuilder.toString()
                // Every non-empty path starts with the separator appended for the first ancestor,
                // so dropping three characters strips it: a leaf France under Region then Europe
                // gets the group name "Region / Europe". Top-level leaves keep the empty name.
                if (parentName.contains(" / ")) {
                    parentName = parentNameBuilder.toString().substring(3)
                }
                // Both branches add the name only when it is new, so groupNames holds each path
                // once, in first-seen order.
                if (groupNames.isEmpty()) {
                    groupNames.add(parentName)
                } else if (!groupNames.contains(parentName)) {
                    groupNames.add(parentName)
                }
                if (!groupsByName.containsKey(parentName)) {
                    groupsByName[parentName] = ArrayList<DsApiTargetInfo>()
                }
                groupsByName[parentName]!!.add(nextItem)
                return
            }
            val parentLength = parentNameBuilder.length
            parentNameBuilder.append(" / ").append(nextItem.name)
            val childTargets = nextItem.childTargets
            if (childTargets != null) {
                for (child in childTargets) {
                    collectTargets(child, parentNameBuilder)
                }
            }
            // Cutting the builder back to its length before this node keeps this node's name out
            // of its siblings' paths.
            parentNameBuilder.setLength(parentLength)
        }

        fun getGroup(groupName: String): List<DsApiTargetInfo>? {
            return groupsByName[groupName]
        }

        fun addTargets(targets: List<DsApiTargetInfo>?) {
            if (targets == null) {
                return
            }
            for (target in targets) {
                // Each top-level target starts with an empty path.
                collectTargets(target, StringBuilder())
            }
        }

        fun getGroupNames(): List<String> {
            return groupNames
        }
    }

    /**
     * Rows handed to the callback; replaced only inside the uiHandler post in loadGroupedTargets.
     */
    private val compositeTargetFields: MutableList<TargetListItem> = ArrayList<TargetListItem>()
    private lateinit var user: DsApiUser
    private val selectedTargetIds: MutableSet<Long> = HashSet<Long>()
    private lateinit var executor: Executor
    private lateinit var uiHandler: UiHandler
    private var targetDefinition: DsApiTargetDefinitionInfo? = null
    /**
     * Last enablement sent to the callback; starting at false means the first valid state sends
     * true.
     */
    private var submitEnabled = false
    private var callback: TargetSelectionCallback? = null

    init {
        initDependencies(DefaultTargetDependencies)
    }

    private fun loadGroupedTargets() {
        // Builds the rows off the UI thread: for each group, one row of item type 0 carrying the
        // group name, followed by one row of item type 1 per target in that group.
        val groupedItems = ArrayList<TargetListItem>()
        val groupBuilder = TargetGroupBuilder()
        groupBuilder.addTargets(targetDefinition!!.childTargets)
        for (groupName in groupBuilder.getGroupNames()) {
            val groupListItem = TargetListItem()
            groupListItem.setItemType(0)
            groupListItem.setGroupName(groupName)
            groupedItems.add(groupListItem)
            for (childTarget in groupBuilder.getGroup(groupName)!!) {
                val childListItem = TargetListItem()
                childListItem.setItemType(1)
                childListItem.setTargetInfo(childTarget)
                groupedItems.add(childListItem)
            }
        }
        // The list swap and the callback happen on uiHandler, so compositeTargetFields is changed
        // only there.
        uiHandler.post {
            compositeTargetFields.clear()
            compositeTargetFields.addAll(groupedItems)
            updateUi()
        }
    }

    private fun updateUi() {
        callback!!.showGroupedTargets(compositeTargetFields)
        updateSubmitState()
    }

    val definitionName: String
        get() = targetDefinition!!.name

    val isSelectionValid: Boolean
        get() {
            if (targetDefinition!!.selectionRequired && selectedTargetIds.size < 1) {
                return false
            }
            // Invalid when a required definition has nothing chosen, or when a single-selection
            // definition has more than one chosen.
            return !(!targetDefinition!!.allowMultipleSelections && selectedTargetIds.size > 1)
        }

    fun isSelected(targetId: Long): Boolean {
        return selectedTargetIds.contains(targetId)
    }

    fun loadTargetsAsync() {
        executor.execute(Runnable { loadGroupedTargets() })
    }

    fun reloadSelection() {
        syncSelectionWithDefinition()
    }

    fun deselectTarget(targetId: Long): Boolean {
        // Returns false with no change while a required definition has exactly one target chosen;
        // otherwise returns whether the id was removed and refreshes the submit state.
        return if (targetDefinition!!.selectionRequired && selectedTargetIds.size == 1) {
            false
        } else selectedTargetIds.remove(targetId).also { updateSubmitState() }
    }

    fun setCallback(callback: TargetSelectionCallback) {
        this.callback = callback
    }

    fun selectDefinitionById(definitionId: Long) {
        // Setting the definition also replaces the selection with the stored targets for it.
        setTargetDefinition(ProfileRepository.getTargetDefinition(definitionId))
    }

    fun setTargetDefinition(targetDefinitionInfo: DsApiTargetDefinitionInfo) {
        this.targetDefinition = targetDefinitionInfo
        syncSelectionWithDefinition()
    }

    public override fun onCleared() {
        callback = NoOpTargetSelectionCallback()
        super.onCleared()
    }

    fun selectTarget(targetId: Long): Boolean {
        // For a single-selection definition a new choice replaces the old: with {4} chosen,
        // selecting 9 reports the emptied set to onSelectionsReset and then leaves {9}. Always
        // returns true.
        if (!targetDefinition!!.allowMultipleSelections && selectedTargetIds.size > 0) {
            selectedTargetIds.clear()
            callback!!.onSelectionsReset(selectedTargetIds)
        }
        selectedTargetIds.add(targetId)
        updateSubmitState()
        return true
    }

    fun initDependencies(dependencyProvider: TargetSelectionDependencies) {
        user = dependencyProvider.user
        executor = dependencyProvider.executor
        uiHandler = dependencyProvider.uiHandler
    }

    private fun updateSubmitState() {
        val valid: Boolean = this.isSelectionValid
        if (submitEnabled != valid) {
            // Flipping only on change keeps repeated calls with the same validity from reaching
            // the callback.
            submitEnabled = !submitEnabled
            callback!!.setSubmitEnabled(submitEnabled)
        }
    }

    fun submitSelectionsAsync() {
        executor.execute(Runnable { sendSelections() })
    }

    private fun sendSelections() {
        // The request sends a copy of the selection as read when this task runs on the executor.
        val targetIds = ArrayList(
            selectedTargetIds
        )
        val result = ProfileRepository
            .saveTargetSelections(user.id, targetDefinition!!.id, targetIds)
        uiHandler.post { handleSaveResponse(result) }
    }

    private fun handleSaveResponse(response: DsApiResponse<*>?) {
        if (DsApiUtilities.isSuccess(response)) {
            callback!!.onSubmitSucceeded()
        } else {
            // The retry queues a new save, which reads the selection as it is then.
            callback!!.showError(response) { retrySave() }
        }
    }

    private fun retrySave() {
        submitSelectionsAsync()
    }

    private fun syncSelectionWithDefinition() {
        // Rebuilds the selection from every stored target whose definitionId matches the current
        // definition, dropping any unsaved choices.
        selectedTargetIds.clear()
        for (targetId in ProfileRepository.getAllTargetIds()) {
            if (ProfileRepository.getTargetInfo(targetId)!!.definitionId ==
                targetDefinition!!.id
            ) {
                selectedTargetIds.add(targetId)
            }
        }
    }

    fun hasPendingChanges(): Boolean {
        val savedTargetIds = ArrayList(
            ProfileRepository.getTargetIdsForDefinition(targetDefinition!!.id)
        )
        // Differing sizes count as a change at once; with equal sizes, any saved id missing from
        // the selection is a change, e.g. saved [2, 3] against selected {2, 5}.
        if (selectedTargetIds.size != savedTargetIds.size) {
            return true
        }
        for (savedTargetId in savedTargetIds) {
            if (!selectedTargetIds.contains(savedTargetId)) {
                return true
            }
        }
        return false
    }

    /**
     * Open, so a subclass can override just the calls it needs and ignore the rest.
     */
    open class NoOpTargetSelectionCallback : TargetSelectionCallback {
        override fun onSubmitSucceeded() {}
        override fun showError(errorResponse: DsApiResponse<*>?, errorForThisTask: Runnable) {}
        override fun onSelectionsReset(userTargetSelections: Set<Long?>) {}
        override fun setSubmitEnabled(valid: Boolean) {}
        override fun showGroupedTargets(compositeTargetFields: List<TargetListItem>) {}
    }
}
