/*
 * Shows the profile of the member whose id is in the arguments, or of the signed-in member when
 * none is given. The details layout is inflated into the top of the scroll view's content. load()
 * fetches the profile and adds one table row per profile field. It then requests the member's
 * approved posts and comments and adds their counts as two more rows. Every request goes through
 * run(), which drops the answer once the fragment is no longer added and turns failures into an
 * error message.
 */
package com.garlevio.android.voicestorm.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.profile.edit.ProfileEditActivity;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiPostComments;
import com.garlevio.dsapi.v1.type.DsApiPostsWithSocialComments;
import com.garlevio.dsapi.v1.type.DsApiProfile;

import java.util.List;

import api.endpoints.UserEndpoints;
import app.bindingadapters.ApiRequestTask;
import app.databinding.ProfileBinding;
import app.databinding.ProfileDetailsBinding;
import app.databinding.ProfileFieldBinding;
import app.profile.ProfilePresenter;
import network.ApiRequest;
import session.SessionManager;
import utils.AvatarBinder;

/**
 * A member's profile page: name, points and the fields the community shows, with the member's
 * approved posts and comments counted. The member's own page offers the profile editor.
 */
public class ProfileViewFragment extends HelperFragment {
    private static final String EXTRA_USER_ID = "com.garlevio.android.voicestorm.UserId";

    private ProfileBinding binding;
    private ProfileDetailsBinding details;
    private long userId;

    private interface Result {
        void onSuccess(Object result);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no argument the default is the session's id, so own is then true and the edit
        // button shows.
        userId = argumentsOrEmpty().getLong(EXTRA_USER_ID, SessionManager.getInstance().getUserId());
        boolean own = userId == SessionManager.getInstance().getUserId();
        binding = ProfileBinding.inflate(inflater, container, false);
        ViewGroup content = (ViewGroup) binding.scrollView.getChildAt(0);
        details = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_details, content, false);
        details.setFragment(this);
        // Index 0 puts the details above the content already in the scroll view.
        content.addView(details.getRoot(), 0);
        AvatarBinder.clearAvatar(details.avatarImage);
        binding.setEditable(own);
        // The message, email and phone buttons have no job here.
        binding.linksContainer.setVisibility(View.GONE);
        // The layout's edit-profile button (binding slot 16).
        binding.messageButton.setVisibility(own ? View.VISIBLE : View.GONE);
        // Opens the profile editor; onResume reloads when the page shows again after it.
        binding.messageButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), ProfileEditActivity.class)));
        // The layout's view-leaderboards button (binding slot 30).
        binding.followButton.setOnClickListener(v ->
                ActivityNavigator.navigate(requireContext(), ActivityNavigator.ActivityDestination.AllLeaderboards));
        // Pull to refresh reloads the whole page, clearing the table first.
        binding.refreshLayout.setOnRefreshListener(this::load);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page shows: back from the editor, it shows what was just saved.
        load();
    }

    private void load() {
        binding.setLoading(true);
        // Cleared before each load so a reload doesn't add the fields and counts a second time.
        binding.detailsTable.removeAllViews();
        run(UserEndpoints.INSTANCE.getProfile(userId), result -> {
            DsApiProfile profile = (DsApiProfile) result;
            ProfilePresenter presenter = new ProfilePresenter(profile.user);
            details.setPresenter(presenter);
            binding.setUser(presenter);
            // A profile without fields gets only the two count rows.
            if (profile.fields != null) {
                for (DsApiProfile.Field field : profile.fields) {
                    addField(field.name, field.value);
                }
            }
            binding.setLoading(false);
            binding.refreshLayout.setRefreshing(false);
            // Counted only for a member who is there, so one who isn't gets one message.
            run(UserEndpoints.INSTANCE.getApprovedPosts(userId, null, 0, 100),
                    posts -> addCount(R.string.profile_view_posts, ((DsApiPostsWithSocialComments) posts).posts));
            // Each count row is added when its own answer arrives, after the field rows. A failure
            // of either request shows the load error.
            run(UserEndpoints.INSTANCE.getComments(userId, 0, 100, null),
                    comments -> addCount(R.string.profile_view_comments, ((DsApiPostComments) comments).comments));
        });
    }

    private void addCount(int label, List<?> items) {
        // A null list counts as 0, so an answer with no comments gives a row reading 0.
        addField(getString(label), String.valueOf(items == null ? 0 : items.size()));
    }

    private void addField(String label, String value) {
        ProfileFieldBinding row = ProfileFieldBinding.inflate(getLayoutInflater(), binding.detailsTable, false);
        row.label.setText(label);
        row.value.setText(value);
        binding.detailsTable.addView(row.getRoot());
    }

    /**
     * The Result callback gets the answer's result object, which each caller casts to the type its
     * endpoint returns.
     */
    private void run(final ApiRequest request, final Result result) {
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(request);
            }

            @Override
            public void onSuccess() {
                // isAdded stops the callback from touching the binding and resources after the
                // fragment has left its activity during the request.
                if (isAdded()) {
                    result.onSuccess(getResponse().result);
                }
            }

            @Override
            public void onFailure() {
                if (isAdded()) {
                    // Stops both the loading state and the pull-to-refresh spinner, which would
                    // otherwise stay on after a failure.
                    binding.setLoading(false);
                    binding.refreshLayout.setRefreshing(false);
                    handleApiErrors(true, getString(R.string.profile_view_load_error), null, getResponse().error);
                }
            }
        });
    }
}
