package sharing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.endpoints.ScheduledShareApi;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import session.SessionManager;

/**
 * The member's scheduled shares, soonest first (shares of one post at one time are one item):
 * moved to another time, shared now (moved to now) or deleted.
 */
public class ScheduledPostViewModel extends ViewModel {
    private final MutableLiveData<List<DsApiScheduledShares>> shares = new MutableLiveData<>();
    private final MutableLiveData<DsApiError> error = new MutableLiveData<>();
    private long userId;
    private String currentPostId;

    public LiveData<List<DsApiScheduledShares>> getSharesLiveData() {
        return shares;
    }

    public LiveData<DsApiError> getErrorLiveData() {
        return error;
    }

    /** Loaded for the member, and no share was scheduled since. */
    public boolean isLoadedForUser(long userId) {
        boolean scheduled = ActivityHelper.getScheduleRefresh();
        ActivityHelper.setScheduleRefresh(false);
        return shares.getValue() != null && this.userId == userId && !scheduled;
    }

    public void loadShares() {
        userId = SessionManager.getInstance().getUserId();
        run(() -> VoiceStormApp.instance.getDsApi().send(ScheduledShareApi.INSTANCE.getScheduledShares(userId, null)));
    }

    public void refresh() {
        loadShares();
    }

    /** Moves the shares to the date; a date that has come shares them now. */
    public void reschedule(final long[] ids, final Date date) {
        run(() -> {
            for (long id : ids) {
                List<Object> dates = new ArrayList<>();
                dates.add(date);
                DsApiResponse<?> response = VoiceStormApp.instance.getDsApi().send(ScheduledShareApi.INSTANCE.scheduleShares(id, dates));
                if (!DsApiUtilities.isSuccess(response)) {
                    return response;
                }
            }
            return VoiceStormApp.instance.getDsApi().send(ScheduledShareApi.INSTANCE.getScheduledShares(userId, null));
        });
    }

    /** Deletes the item the share is in. */
    public void deleteShare(final long shareId) {
        final long[] ids = getShareIdsById(shareId);
        run(() -> {
            for (long id : ids) {
                DsApiResponse<?> response = VoiceStormApp.instance.getDsApi().send(ScheduledShareApi.INSTANCE.deleteShare(id, userId));
                if (!DsApiUtilities.isSuccess(response)) {
                    return response;
                }
            }
            return VoiceStormApp.instance.getDsApi().send(ScheduledShareApi.INSTANCE.getScheduledShares(userId, null));
        });
    }

    private interface Request {
        DsApiResponse<?> send();
    }

    /** Sends the requests; the last one's answer is the new list. */
    private void run(final Request request) {
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return request.send();
            }

            @Override
            public void onSuccess() {
                List<DsApiScheduledShare> list = ((DsApiScheduledShares) getResponse().result).shares;
                shares.setValue(SharedPostViewModel.group(list == null ? new ArrayList<>() : list));
            }

            @Override
            public void onFailure() {
                error.setValue(getResponse() == null ? null : getResponse().error);
            }
        });
    }

    public long[] getShareIds(DsApiScheduledShares item) {
        long[] ids = new long[item.shares.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = item.shares.get(i).id;
        }
        return ids;
    }

    private DsApiScheduledShares itemOf(long shareId) {
        if (shares.getValue() != null) {
            for (DsApiScheduledShares item : shares.getValue()) {
                for (DsApiScheduledShare share : item.shares) {
                    if (share.id == shareId) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public DsApiScheduledShare getShare(long shareId) {
        DsApiScheduledShares item = itemOf(shareId);
        if (item != null) {
            for (DsApiScheduledShare share : item.shares) {
                if (share.id == shareId) {
                    return share;
                }
            }
        }
        return null;
    }

    /** The ids of the item the share is in. */
    public long[] getShareIdsById(long shareId) {
        return getShareIds(itemOf(shareId));
    }

    /** The post whose shares the member is acting on; its item is the one a confirmation names. */
    public void dismissPost(String postId) {
        currentPostId = postId;
    }

    /** The first share of the post acted on, 0 when none is. */
    public long getCurrentShareId() {
        if (shares.getValue() != null) {
            for (DsApiScheduledShares item : shares.getValue()) {
                if (item.shares.get(0).postId.equals(currentPostId)) {
                    return item.shares.get(0).id;
                }
            }
        }
        return 0L;
    }

    /** The item's position in the list, -1 when the share is in none. */
    public int positionOf(long shareId) {
        DsApiScheduledShares item = itemOf(shareId);
        return item == null ? -1 : shares.getValue().indexOf(item);
    }

    public List<DsApiPost> buildDisplayItems(List<DsApiScheduledShares> items) {
        return SharedPostViewModel.posts(items);
    }
}
