package app.submit;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.submit.SubmitConfig;
import com.garlevio.android.voicestorm.submit.cache.TagCache;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiManageUserPostConfig;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostTag;
import com.garlevio.dsapi.v1.type.DsApiPostTags;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import api.endpoints.PostTagsEndpoint;
import api.endpoints.UserEndpoints;
import app.bindingadapters.ApiRequestTask;
import session.SessionManager;
import util.EventLiveData;

/**
 * What the submit screens share: the post being written, where it goes (targets and categories),
 * the options the server offers for it, and whether it can be submitted yet.
 */
public abstract class BaseSubmitViewModel extends ViewModel
{
    /* The post has all it needs. */
    public static final int STATE_READY = 0;
    /* A required choice or the text is missing. */
    public static final int STATE_INCOMPLETE = 2;
    private static final long MAX_IMAGE_BYTES = 10L * 1024 * 1024;
    private static final int MAX_TITLE_LENGTH = 100;

    protected DsApiPost post = new DsApiPost();
    protected final CategorySelectHandler categorySelection = new CategorySelectHandler();
    protected final CategorySelectHandler filterCategorySelection = new CategorySelectHandler();
    protected final TargetViewModel targetSelection = new TargetViewModel();
    private final ObservableInt submitState = new ObservableInt(STATE_INCOMPLETE);
    private final MutableLiveData<Boolean> optionsLoaded = new MutableLiveData<>();
    private Fragment currentFragment;
    private Uri attachmentUri;
    private Uri videoUri;

    public DsApiPost getPost()
    {
        return post;
    }

    public ObservableInt getSubmitState()
    {
        return submitState;
    }

    public CategorySelectHandler getCategorySelection()
    {
        return categorySelection;
    }

    public TargetViewModel getTargetSelection()
    {
        return targetSelection;
    }

    /* The screen composing the post; its kind decides the post's type. */
    public Fragment getCurrentFragment()
    {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment fragment)
    {
        currentFragment = fragment;
    }

    public Uri getAttachmentUri()
    {
        return attachmentUri;
    }

    public void setAttachmentUri(Uri uri)
    {
        attachmentUri = uri;
    }

    /* The post's video, picked from the device; null for none. */
    public Uri getVideoUri()
    {
        return videoUri;
    }

    public void setVideoUri(Uri uri)
    {
        videoUri = uri;
    }

    /* True once the post's options arrived, false when they could not be had. */
    public LiveData<Boolean> getOptionsLoaded()
    {
        return optionsLoaded;
    }

    /* Asks the server what the user may post to (targets, categories) and which tags there are. */
    public void loadOptions()
    {
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask()
        {
            private DsApiResponse<?> tags;

            @Override
            public DsApiResponse<?> request()
            {
                tags = VoiceStormApp.getInstance().getDsApi().send(PostTagsEndpoint.INSTANCE.buildPostTagsRequest());
                return VoiceStormApp.getInstance().getDsApi().send(UserEndpoints.INSTANCE.getManagedPostConfig(SessionManager.getInstance().getUserId()));
            }

            @Override
            public void onSuccess()
            {
                DsApiManageUserPostConfig config = (DsApiManageUserPostConfig) getResponse().result;
                targetSelection.setTargetPermissions(config.targetPermissions);
                categorySelection.setCategories(config.categories);
                if (DsApiUtilities.isSuccess(tags) && tags.result != null)
                {
                    List<DsApiPostTag> offered = ((DsApiPostTags) tags.result).tags;
                    TagCache.getInstance().setTags(offered != null ? offered : Collections.<DsApiPostTag>emptyList());
                }
                refreshSubmitState();
                optionsLoaded.setValue(true);
            }

            @Override
            public void onFailure()
            {
                optionsLoaded.setValue(false);
            }
        });
    }

    /* The post can go once it has text and every choice the community requires. */
    public void refreshSubmitState()
    {
        boolean complete = post.description != null && TextUtils.getTrimmedLength(post.description) > 0
                && (!SubmitConfig.areCategoriesRequired() || !isEmpty(categorySelection.getSelection().getValue())
                        || !isEmpty(filterCategorySelection.getSelection().getValue()))
                && (!SubmitConfig.areTargetsRequired() || !isEmpty(targetSelection.getSelectedTargets().getValue()))
                && (!SubmitConfig.areTagsRequired() || !TagCache.getInstance().getSelection().isEmpty());
        submitState.set(complete ? STATE_READY : STATE_INCOMPLETE);
    }

    private static boolean isEmpty(Collection<?> values)
    {
        return values == null || values.isEmpty();
    }

    /* Starts a new post: no text, nothing chosen. */
    public void resetState()
    {
        post = new DsApiPost();
        categorySelection.clearSelection();
        filterCategorySelection.clearSelection();
        targetSelection.clearTargets();
        TagCache.getInstance().setSelection(Collections.emptySet());
        currentFragment = null;
        attachmentUri = null;
        videoUri = null;
        refreshSubmitState();
    }

    /**
     * Fills in what the post needs besides its text: a title from the text's first line, when it
     * is published (null: now) and until when (null: always), and the names of its categories as
     * its tag line.
     */
    public void prepareSubmission(String publishAt, String publishUntil, String categoryNames)
    {
        String text = post.description != null ? post.description.trim() : "";
        int end = text.indexOf('\n');
        String title = end < 0 ? text : text.substring(0, end);
        post.title = title.length() > MAX_TITLE_LENGTH ? title.substring(0, MAX_TITLE_LENGTH) : title;
        post.startDate = DsApiUtilities.parseDate(publishAt);
        post.endDate = DsApiUtilities.parseDate(publishUntil);
        post.tagLine = categoryNames;
    }

    /**
     * The images that can be attached: an image that can't be read raises [error], one over the
     * size limit raises [fileSizeError]; both are left out.
     */
    public static List<Uri> verifyImages(EventLiveData<Void> error, EventLiveData<Void> fileSizeError, Context context, List<Uri> images)
    {
        List<Uri> verified = new ArrayList<>();
        for (Uri uri : images)
        {
            long size = sizeOf(context, uri);
            if (size < 0)
            {
                error.setValue(null);
            }
            else if (size > MAX_IMAGE_BYTES)
            {
                fileSizeError.setValue(null);
            }
            else
            {
                verified.add(uri);
            }
        }
        return verified;
    }

    /* The image's size in bytes, or -1 when it can't be read. */
    private static long sizeOf(Context context, Uri uri)
    {
        try (InputStream in = context.getContentResolver().openInputStream(uri))
        {
            if (in == null)
            {
                return -1;
            }
            long size = 0;
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read >= 0 && size <= MAX_IMAGE_BYTES; read = in.read(buffer))
            {
                size += read;
            }
            return size;
        }
        catch (IOException | SecurityException e)
        {
            return -1;
        }
    }
}
