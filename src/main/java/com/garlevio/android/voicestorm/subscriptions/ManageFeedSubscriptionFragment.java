/*
 * Shows the categories a user can subscribe their feed to and sends each subscribe or unsubscribe
 * to the server. Creating the view starts a category load through the retained
 * SubscriptionsTaskFragment. onGetCategories stores the result in ActivityHelper and builds a
 * CategoryAdapter that reads it back from there. Each row holder inflates one view per child
 * category and routes button taps through requestSubscriptionChange to CategoryFeedViewModel,
 * whose success callbacks refresh ActivityHelper before the buttons are updated. The static
 * subscriptionChanged flag records any toggle until Done passes it to ActivityHelper and closes
 * the activity.
 */
package com.garlevio.android.voicestorm.subscriptions;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;

import core.AppConfigAccess;
import session.SessionManager;

import app.databinding.FeedSubscriptionsBinding;
import app.databinding.ParentCategoryBinding;
import app.databinding.ItemSubCategoryBinding;

import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.ProgressFragment;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.android.voicestorm.messaging.ConversationMessageListActivity;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import app.bindingadapters.ActivityHelper;

import feed.category.CategoryFeedViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Fragment displays Category configuration to user.
 */
public class ManageFeedSubscriptionFragment extends ProgressFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before fetchCategories runs, so onGetCategories can write into its
     * views.
     */
    private FeedSubscriptionsBinding binding;
    public static final String FRAGMENT_TAG = ManageFeedSubscriptionFragment.class.getName() + ".FRAGMENT_TAG";
    /**
     * Read once when the fragment instance is constructed, then used for every subscribe and
     * unsubscribe request.
     */
    private final long userId = SessionManager.getInstance().getUserId();

    /**
     * True when the last successful load returned a null or empty list; it hides the Done item and
     * locks navigation.
     */
    private boolean noCategories;
    private CategoryFeedViewModel viewModel;

    /**
     * Opens a new conversation addressed to the community managers, with the manager-to-member
     * type and the Home destination name.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.contact_manager_link) {
            ConversationMessageListActivity.start(getHelperActivity(), getResources().getString(R.string.new_message_select_community_managers), null, DsApiEnums.ConversationTypeEnum.ManagerToMember, ActivityNavigator.ActivityDestination.Home.name());
        }
    }

    /**
     * Static, so every instance of this fragment shares it and it outlives a recreated fragment;
     * the first toggle sets it and only a successful Done clears it.
     */
    private static boolean subscriptionChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        // Re-applies the activity's current navigation lock once the menu exists.
        getHelperActivity().setNavigationLocked(getHelperActivity().isNavigationLocked());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FeedSubscriptionsBinding.inflate(inflater, container, false);
        // The messaging switch in app config decides whether the layout starts expanded.
        boolean messagingEnabled = AppConfigAccess.getInstance().getConfig().enableMessages;
        binding.setExpanded(messagingEnabled);
        // Starts the asynchronous category load; the viewModel assigned below is needed only after
        // rows exist and a button is tapped.
        fetchCategories();
        binding.actionButton.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(CategoryFeedViewModel.class);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // When the server requires at least one subscription, a null or empty subscribed list
            // blocks Done: the error toast shows and the screen stays open.
            if (ActivityHelper.isSubscriptionSelectionRequired() && (ActivityHelper.getSubscribedCategories() == null || ActivityHelper.getSubscribedCategories().size() == 0)) {
                Toast.makeText(getContext(), R.string.error_subscription_required, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.success_subscription_updated, Toast.LENGTH_SHORT).show();
                // Hands the toggle flag to ActivityHelper before it is reset.
                ActivityHelper.setSubscriptionsChanged(subscriptionChanged);
                // reset change flag
                subscriptionChanged = false;
                // finish Activity
                getActivity().finish();
            }
        }
        // Reached in both branches, so the base handling also runs for Done.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.menu_done);
        // onGetCategories calls invalidateOptionsMenu, so this runs again after each load and
        // reflects the new noCategories.
        menuItem.setVisible(!noCategories);
    }

    /**
     * Mini adapter for the top level category list.
     */
    class CategoryAdapter extends RecyclerView.Adapter {

        /**
         * Read from ActivityHelper when the adapter is built; onGetCategories stores the list
         * there just before constructing the adapter, and that order must be kept.
         */
        private List<DsApiCategory> categories;
        /**
         * Minimum width shared by every subscription button; 0 until the first holder computes it.
         */
        private int minWidth;

        public CategoryAdapter() {
            categories = ActivityHelper.getCategories();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            return new CategoryViewHolder(ParentCategoryBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder cvh = (CategoryViewHolder) holder;
            DsApiCategory cat = categories.get(position);
            // A null entry is skipped and the holder is not bound.
            if(cat != null) {
                cvh.bind(cat);
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * Holder for each top level category item and its kids
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {
            private ParentCategoryBinding binding;

            /**
             * Filled in parallel with subCategoryIds by bind: a child's position in subCategoryIds
             * is the position of its view binding here.
             */
            private List<ItemSubCategoryBinding> subCategoryViews;
            private List<DsApiCategory> subCategoryIds;

            public CategoryViewHolder(ParentCategoryBinding parentCategoryBinding) {
                super(parentCategoryBinding.getRoot());

                binding = parentCategoryBinding;

                // Only the first holder computes this: the widest subscription-state label plus 48
                // pixels. With label widths 60.4 and 88.6 the maximum rounds to 89, so minWidth
                // becomes 137.
                if (minWidth <= 0) {
                    minWidth = calcMaxTextWidth(binding.subscriptionButton) + 48;
                }
            }

            /**
             * Measures each subscription_state string with the button's own Paint and returns the
             * largest width, rounded to the nearest pixel. With no Paint it returns 0, which
             * leaves minWidth at 48, and later holders do not recompute it.
             */
            private int calcMaxTextWidth(TextView button) {
                Paint paint = button.getPaint();
                if (paint == null) {
                    return 0;
                }
                float maxWidth = 0f;
                Resources res = getResources();
                String[] strings = res.getStringArray(R.array.subscription_state);
                for (String s: strings) {
                    float w = paint.measureText(s);
                    Log.d("CategoryViewHolder", "calcWidths: \"" + s + "\" width: " + w);
                    if (maxWidth < w) {
                        maxWidth = w;
                    }
                }
                return Math.round(maxWidth);
            }

            private void onParentDescriptionClicked(DsApiCategory category, View view) {
                toggleDescription(view, category);
            }

            private void onChildDescriptionClicked(DsApiCategory category, View view) {
                toggleDescription(view, category);
            }

            /**
             * Both toggles set the change flag as soon as a request is sent, whatever its outcome,
             * and then let the button's current state choose the request.
             */
            private void onParentToggle(DsApiCategory category, View view) {
                if(!subscriptionChanged) {
                    subscriptionChanged = true;
                }
                requestSubscriptionChange(category, (SubscriptionButton) view);
            }

            private void onChildToggle(DsApiCategory category, View view) {
                if(!subscriptionChanged) {
                    subscriptionChanged = true;
                }
                requestSubscriptionChange(category, (SubscriptionButton) view);
            }

            /**
             * Shows or hides a description by flipping visibility between GONE and VISIBLE on each
             * tap. A null description changes nothing, and views with other ids fall through the
             * switch untouched.
             */
            private void toggleDescription(View view, DsApiCategory category) {
                ItemSubCategoryBinding binder;
                String desc;
                int indexOf;

                desc = null;
                switch (view.getId()) {
                    case R.id.parent_category_name:
                        desc = category.description;
                        if (desc != null) {
                            binding.titleText.setText(desc);
                            if (binding.titleText.getVisibility() == View.GONE) {
                                binding.titleText.setVisibility(View.VISIBLE);
                            } else {
                                binding.titleText.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case R.id.sub_category_name:
                        // Finds the tapped child's binding by category id through the parallel
                        // lists.
                        indexOf = CategoryLookup.finder.indexOf(subCategoryIds, category.id);
                        binder = subCategoryViews.get(indexOf);
                        desc = category.description;
                        if (desc != null) {
                            binder.nameView.setText(desc);
                            if (binder.nameView.getVisibility() == View.GONE) {
                                binder.nameView.setVisibility(View.VISIBLE);
                            } else {
                                binder.nameView.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }

            /**
             * The button's state before the tap picks the call: an unsubscribed button subscribes
             * the category as a one-element id list, and a subscribed one unsubscribes by id. The
             * error lambdas return null to satisfy the Kotlin Unit return type.
             */
            private void requestSubscriptionChange(DsApiCategory category, SubscriptionButton button) {
                List<Long> categories = new ArrayList<>();
                categories.add(category.id);
                if (!button.isSubscribed()) {
                    viewModel.subscribeCategories(userId, categories, (response) -> onSubscribeSuccess(button, category, response), (error) -> {
                        onSubscribeError(error);
                        return null;
                    });
                } else {
                    viewModel.unsubscribeCategory(userId, category.id, (response) -> onUnsubscribeSuccess(button, category, response), (error) -> {
                        onUnsubscribeError(error);
                        return null;
                    });
                }
            }

            /**
             * Stores the server's category list and landing-page default in ActivityHelper first,
             * so the lookup in updateSubscriptionState sees the new subscriptions.
             */
            private Unit onSubscribeSuccess(SubscriptionButton button, DsApiCategory category, DsApiCategories response) {
                ActivityHelper.updateCategories(response.categories, response.landingPageDefaultCategory);
                updateSubscriptionState(button, category.id);
                return null;
            }

            /**
             * Shows the API error with no callback passed.
             */
            private Unit onSubscribeError(DsApiError error) {
                showError(false, null, null, error);
               return null;
            }

            private Unit onUnsubscribeSuccess(SubscriptionButton button, DsApiCategory category, DsApiCategories response) {
                ActivityHelper.updateCategories(response.categories, response.landingPageDefaultCategory);
                updateSubscriptionState(button, category.id);
                return null;
            }

            private Unit onUnsubscribeError(DsApiError error) {
                showError(false, null, null, error);
                return null;
            }


            // region Handle click to subscribe/unsubscribe
            private void updateSubscriptionState(SubscriptionButton button, long id) {
                List<DsApiCategory> categories;
                int index;
                CharSequence text;
                ItemSubCategoryBinding subView;
                DsApiCategory parentCategory;
                DsApiCategory subCategory;
                boolean isSubscribed;

                text = button.getText();
                Log.d("CategoryViewHolder", "updateSubscriptionState: \"" + text + "\": " + button);
                // Flips the tapped button locally instead of reading the new state from the
                // response; isSubscribed below is the state after the flip.
                button.toggle();
                isSubscribed = button.isSubscribed();
                // A parent tap cascades to every child row, while a child tap updates only that
                // child's button.
                switch (button.getId()) {
                    case R.id.subscription_state_parent:
                        binding.subscriptionButton.setIsSubscribed(isSubscribed);
                        for (ItemSubCategoryBinding subCategoryBinding : subCategoryViews) {
                            // Looks the parent up by id among the subscribed categories to get its
                            // child list. A child shows as assigned only if it is found there and
                            // is forced or now subscribed. Example: if the parent is found with
                            // children A (forced) and B, subscribing marks both subscribed and
                            // assigned; if the parent is not in the subscribed list, no child is
                            // assigned.
                            parentCategory = CategoryLookup.finder.find(ActivityHelper.getSubscribedCategories(),
                                    id);
                            DsApiCategory category;
                            if (parentCategory != null) {
                                category = parentCategory;
                            } else {
                                category = null;
                            }
                            categories = category != null ? category.childCategories : null;
                            subCategory = CategoryLookup.finder.find(categories, subCategoryBinding.getCategory().id);
                            subCategoryBinding.subscribeButton.setIsSubscribed(isSubscribed);
                            subCategoryBinding.subscribeButton.setIsAssigned(subCategory != null && (subCategory.isForced || isSubscribed));
                        }
                        break;
                    case R.id.subscription_state_sub:
                        // Locates the child's binding by id through the parallel lists.
                        index = CategoryLookup.finder.indexOf(subCategoryIds, id);
                        subView = subCategoryViews.get(index);
                        subView.subscribeButton.setIsSubscribed(isSubscribed);
                        break;
                }
            }

            /**
             * Runs for every position, recycled holders included, so it resets the parent button
             * and rebuilds all child rows from scratch.
             */
            public void bind(DsApiCategory category) {
                CategoryViewHolder self = this;
                binding.subscriptionButton.setIsSubscribed(category.isSubscribed);
                binding.subscriptionButton.setIsAssigned(category.isForced);
                binding.subscriptionButton.setMinWidth(minWidth);
                binding.setCategory(category);
                binding.countText.setOnClickListener((clickView) -> {
                    self.onParentDescriptionClicked(category, clickView);
                });
                binding.subscriptionButton.setOnClickListener((clickView) -> {
                    self.onParentToggle(category, clickView);
                });

                // Clears child rows left from a previous binding before new ones are inflated.
                binding.countContainer.removeAllViews();
                int size = category.childCategories != null ? category.childCategories.size() : 0;
                subCategoryViews = new ArrayList<>(size);
                subCategoryIds = new ArrayList<>();
                if (category.childCategories != null) {
                    for (DsApiCategory sub : category.childCategories) {
                        // Inflated with attach set to true, so each child row is appended to
                        // countContainer in list order.
                        ItemSubCategoryBinding subBinding = ItemSubCategoryBinding.inflate(LayoutInflater.from(getContext()), binding.countContainer, true);

                        subBinding.subscribeButton.setIsSubscribed(sub.isSubscribed);
                        subBinding.subscribeButton.setIsAssigned(sub.isForced);
                        subBinding.subscribeButton.setMinWidth(minWidth);
                        subBinding.setCategory(sub);
                        subBinding.detailView.setOnClickListener((view) -> {self.onChildDescriptionClicked(sub, view);});
                        subBinding.subscribeButton.setOnClickListener((view) -> {self.onChildToggle(sub, view);});
                        // Both lists grow together, which keeps their indexes aligned.
                        subCategoryIds.add(sub);
                        subCategoryViews.add(subBinding);
                    }
                }
            }
            //endregion
        }
    }

    /**
     * Callback for fetchCategories.
     */
    @CallbackKeep
    private void onGetCategories(DsApiResponse<DsApiCategories> response) {
        // Receives the response through the callback created from the string "onGetCategories" in
        // fetchCategories, so that string must match this method's name.
        if (DsApiUtilities.isSuccess(response)) {
            // A null list and an empty list both count as no categories: the list is hidden and
            // the empty-state layout is shown.
            noCategories = response.result.categories == null || response.result.categories.size() < 1;

            binding.categoriesList.setVisibility((noCategories) ? View.GONE : View.VISIBLE);
            binding.categoriesLayout.setVisibility((noCategories) ? View.VISIBLE : View.GONE);
            binding.categoriesList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // Update our helper to this values
            ActivityHelper.setCategories(response.result.categories);
            ActivityHelper.setRequireSubscriptionSelection(response.result.requireSubscriptionSelection);
            // Must come after setCategories, because the adapter's constructor reads the
            // categories from ActivityHelper.
            binding.categoriesList.setAdapter(new CategoryAdapter());
            // Triggers onPrepareOptionsMenu, so Done's visibility follows noCategories.
            getActivity().invalidateOptionsMenu();

            // Locks navigation while there is nothing to subscribe to and unlocks it otherwise.
            getHelperActivity().setNavigationLocked(noCategories);
        } else {
            // On failure, passes the API error along with a callback created from the
            // fetchCategories name.
            showError(true, null, createCallback("fetchCategories"), response.error);
        }
    }

    /** Fetch Feed Categories **/
    @CallbackKeep
    private void fetchCategories() {
        // Runs through the retained task fragment so the request outlives activity recreation; the
        // response returns to onGetCategories.
        SubscriptionsTaskFragment.getOrAddInstance(getFragmentManager()).loadCategories(createCallback("onGetCategories"));
    }
}
