/*
 * Loads the signed-in user's shares from the server a page at a time, collects them in loaded, and
 * publishes them grouped into items through shares. Failures go to error instead. loadShares
 * starts over by bumping generation and clearing the list. loadMore asks for the next page from
 * offset loaded.size(), and only does so when the last page was full and no request is running.
 * group and posts are also used by ScheduledPostViewModel.
 */
package sharing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.ScheduledShareApi;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import session.SessionManager;

/**
 * The member's posted shares, newest first, a page at a time; shares of one post at one time are
 * one item.
 */
public class SharedPostViewModel extends ViewModel {
    /**
     * A page shorter than this ends paging. For example, a full page of 20 means the next request
     * skips 20.
     */
    private static final int PAGE_SIZE = 20;
    private final MutableLiveData<List<DsApiScheduledShares>> shares = new MutableLiveData<>();
    private final MutableLiveData<DsApiError> error = new MutableLiveData<>();
    /**
     * Every share fetched since the last loadShares, in arrival order; its size is the next page's
     * skip.
     */
    private final List<DsApiScheduledShare> loaded = new ArrayList<>();
    private long userId;
    private boolean loading;
    /**
     * Each request captures this, and an answer whose captured value differs is ignored, so an old
     * page can't land in a restarted list.
     */
    private int generation;
    private boolean hasMore = true;

    public LiveData<List<DsApiScheduledShares>> getSharesLiveData() {
        return shares;
    }

    public LiveData<DsApiError> getErrorLiveData() {
        return error;
    }

    public boolean isLoadedForUser(long userId) {
        return shares.getValue() != null && this.userId == userId;
    }

    public void loadShares() {
        generation++;
        loaded.clear();
        hasMore = true;
        load(0);
    }

    public void refresh() {
        loadShares();
    }

    public void loadMore() {
        // The loading check stops two requests for the same skip from both appending their page.
        if (hasMore && !loading) {
            load(loaded.size());
        }
    }

    private void load(final int skip) {
        final int gen = generation;
        loading = true;
        // Read again for every page and kept for isLoadedForUser.
        userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.instance.getDsApi().send(ScheduledShareApi.INSTANCE.getShares(userId, skip, PAGE_SIZE));
            }

            @Override
            public void onSuccess() {
                if (gen != generation) {
                    return;
                }
                loading = false;
                List<DsApiScheduledShare> page = ((DsApiScheduledShares) getResponse().result).shares;
                // For example, 20 shares keeps paging; 7 shares or a null list stops it.
                hasMore = page != null && page.size() == PAGE_SIZE;
                if (page != null) {
                    loaded.addAll(page);
                }
                // The whole list is regrouped, so shares of one post and time split across two
                // pages merge into one item.
                shares.setValue(group(loaded));
            }

            @Override
            public void onFailure() {
                if (gen != generation) {
                    return;
                }
                loading = false;
                error.setValue(getResponse() == null ? null : getResponse().error);
            }
        });
    }

    /** The post of each item. */
    public List<DsApiPost> buildDisplayItems(List<DsApiScheduledShares> items) {
        return posts(items);
    }

    /** Shares of one post at one time, in the order given, as one item each. */
    static List<DsApiScheduledShares> group(List<DsApiScheduledShare> list) {
        List<DsApiScheduledShares> groups = new ArrayList<>();
        for (DsApiScheduledShare share : list) {
            DsApiScheduledShares last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            DsApiScheduledShare first = last == null ? null : last.shares.get(0);
            // Only neighbouring shares merge, so equal post and date must already sit next to each
            // other; a repeat further on starts a new item.
            if (first != null && first.postId.equals(share.postId) && first.nextShareDate.equals(share.nextShareDate)) {
                last.shares.add(share);
            } else {
                List<DsApiScheduledShare> shares = new ArrayList<>();
                shares.add(share);
                groups.add(new DsApiScheduledShares(shares));
            }
        }
        return groups;
    }

    /** The items' posts, which the server sends with each share; they are kept for the screens that open them. */
    static List<DsApiPost> posts(List<DsApiScheduledShares> items) {
        List<DsApiPost> posts = new ArrayList<>();
        for (DsApiScheduledShares item : items) {
            // The first share's post stands for the whole item.
            posts.add(item.shares.get(0).post);
        }
        ActivityHelper.putPosts(posts);
        return posts;
    }
}
