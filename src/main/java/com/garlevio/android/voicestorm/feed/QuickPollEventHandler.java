/*
 * Answers a quick poll for the signed-in member and refreshes the card. The vote and a fresh read
 * of the post run in sequence as one ApiRequestTask on the app's task executor. On success, the
 * post's poll is replaced by the fetched one and the QuickPollView binds again to show the new
 * counts. On failure, an error is shown if the fragment is still attached.
 */
package com.garlevio.android.voicestorm.feed;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ProgressFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiOption;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.endpoints.PostApi;
import api.endpoints.SurveyApi;
import app.bindingadapters.ApiRequestTask;
import session.SessionManager;

/**
 * A screen of posts whose quick polls can be answered: a quick poll is a survey of one question
 * (both under the poll's id), so a vote is that question's answer, and the post is read again to
 * show the votes so far.
 */
public abstract class QuickPollEventHandler extends ProgressFragment implements QuickPollView.QuickPollListener {
    /**
     * Empty and unmodifiable until setPosts; the list given is kept as it is, not copied.
     */
    private List<DsApiPost> posts = Collections.emptyList();

    public void setPosts(List<DsApiPost> posts) {
        this.posts = posts;
    }

    public List<DsApiPost> getPosts() {
        return posts;
    }

    @Override
    public void onQuickPollOptionSelected(QuickPollView view, DsApiPost post, DsApiOption option) {
        final long pollId = post.poll.id;
        final long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                List<Object> answers = new ArrayList<>();
                answers.add(new DsApiAnswer(pollId, option.id, 0, null, false));
                // The poll's id serves as both the survey id and the question id, and the answer
                // carries the chosen option's id.
                DsApiResponse<?> vote = VoiceStormApp.getInstance().getDsApi().send(SurveyApi.INSTANCE.submitSurveyAnswers(pollId, pollId, answers, userId));
                if (!DsApiUtilities.isSuccess(vote)) {
                    return vote;
                }
                // The post is read only after a successful vote, so the response returned is the
                // vote's when the vote failed and the post's otherwise.
                return VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.getPost(post.postId, null, userId));
            }

            @Override
            public void onSuccess() {
                post.poll = ((DsApiPost) getResponse().result).poll;
                view.bind(post);
            }

            @Override
            public void onFailure() {
                // getString needs an attached fragment; once the screen is gone, the failure is
                // dropped.
                if (isAdded()) {
                    handleApiErrors(true, getString(R.string.quick_poll_vote_error), null, getResponse().error);
                }
            }
        });
    }
}
