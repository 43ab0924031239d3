/*
 * Reuses the like-list screen for a post's shares by overriding its request and how users are read
 * from the result. No comment id is put in the arguments, so only the post id is used.
 */
package com.garlevio.android.voicestorm.discussions;

import android.os.Bundle;

import com.garlevio.dsapi.v1.type.DsApiPostUsersShared;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.List;

import api.endpoints.PostApi;
import network.ApiRequest;

/**
 * The list of who shared a post; a discussion header's count names it as the screen it opens.
 */
public class DiscussionsShareFragment extends ViewDiscussionsLikeFragment {
    public static DiscussionsShareFragment newInstance(String postId) {
        DiscussionsShareFragment fragment = new DiscussionsShareFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ApiRequest request(String postId) {
        return PostApi.INSTANCE.getPostSharingUsers(postId, 0, 100);
    }

    @Override
    protected List<DsApiUserOverview> users(Object result) {
        // Unlike the base version, this sets no count on the binding. It casts the result and
        // returns its users, and a null list leaves the screen empty.
        return ((DsApiPostUsersShared) result).users;
    }
}
