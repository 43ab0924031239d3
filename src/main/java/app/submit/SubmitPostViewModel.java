/*
 * Holds the state of a post-submission form and turns it into display text and into the outgoing
 * post. Two category selections feed a mediator that republishes the union of their ids. The
 * summary builders read that union, the target tree and the cached tags to produce colored "first
 * name, +N" spans. Form flags are data-binding observables, several created on the first call to
 * their getter, and a callback on the inherited submit state keeps the submit flag current. Before
 * sending, prepareSubmission writes attachments onto the inherited post, then either import data
 * or in-app defaults, then a post type chosen by the active fragment.
 */
package app.submit;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import core.AppConfigAccess;
import session.SessionManager;

import app.submit.fragments.ImageGalleryFragment;
import app.submit.fragments.ImageSetFragment;
import app.submit.fragments.VideoPostFragment;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.submit.cache.TagCache;
import com.garlevio.android.voicestorm.submit.SubmitConfig;
import com.garlevio.dsapi.v1.type.DsApiCategorySelectOverview;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPostCandidateImage;
import com.garlevio.dsapi.v1.type.DsApiPostImport;
import com.garlevio.dsapi.v1.type.DsApiPostTag;
import com.garlevio.dsapi.v1.type.DsApiTargetDefPermissions;
import com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Relies on inherited members it does not declare: the post being built, the submit state, the
 * current fragment, the attachment Uri and the category and target selection holders.
 */
public class SubmitPostViewModel extends BaseSubmitViewModel
{
    /**
     * Emits a fresh set of selected category ids each time either category selection changes;
     * values are posted, so observers receive them on the main thread.
     */
    private final MediatorLiveData selectionResults = new MediatorLiveData();
    /**
     * Created on the first call to getDescriptionData; setDescription posts each new description
     * into it.
     */
    private MutableLiveData descriptionData;
    /* Our index into the currently selected candidate social image. */
    private int selectedImageIndex;
    /* When set, the post is submitted as an imported external link. */
    private ObservableField postImport = new ObservableField();
    /**
     * Gates currentImageUri; while false, previews fall back to the attachment Uri.
     */
    private ObservableBoolean imageSelectionOn = new ObservableBoolean(false);
    /**
     * Starts at 0 and is set back to 0 by resetState; getIsFirstStep reads it only once, when it
     * creates its flag.
     */
    private ObservableInt stepIndex = new ObservableInt(0);
    /* Selects whether the filtered category options are used to resolve the selection summary. */
    private final ObservableBoolean useCategoriesFilter = new ObservableBoolean();
    /* Denotes whether any category is currently selected. */
    private final ObservableBoolean hasSelection = new ObservableBoolean();
    /**
     * Seeded from configuration when first created, then recomputed by the constructor's callback
     * on every submit-state change.
     */
    private ObservableBoolean canSubmit;
    /* Indicates whether use toggled the "Send Notification" switch. */
    private ObservableBoolean sendNotification;
    /* Used to store local documents. */
    private ArrayList documents;
    /* Used to store local images as Uri instances. */
    private ArrayList imageUris;
    /* Backs a boolean observer used to indicate images should be uploaded as part of the submission. */
    private ObservableBoolean allowImages;
    /* Denotes whether the fragments content is enabled and editable. */
    private ObservableBoolean formEnabled;
    /* Denotes whether we're on the first screen of the submission flow. */
    private ObservableBoolean firstStep;
    /* Denotes whether we are actively uploading. */
    private ObservableBoolean uploading;

    public SubmitPostViewModel()
    {
        super();
        // Each submit-state change recomputes the flag: submission is possible only when the
        // configuration allows it by default and the state is anything other than 2.
        getSubmitState().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                getCanSubmit().set(getSubmitState().get() != 2 && SubmitConfig.canSubmitByDefault());
            }
        });

        // Fires the callback once right away, so the flag matches the initial state without
        // waiting for a first change; this also creates canSubmit through its getter.
        getSubmitState().notifyChange();

        // Both sources end in the same recomputation, so a change in either selection republishes
        // the full union; the set passed to each handler is ignored.
        selectionResults.addSource(categorySelection.getSelection(), new Observer()
        {
            @Override
            public void onChanged(Object oSet)
            {
                onUsersChanged((Set)oSet);
            }
        });

        selectionResults.addSource(filterCategorySelection.getSelection(), new Observer()
        {
            @Override
            public void onChanged(Object oSet)
            {
                onCategoriesChanged((Set)oSet);
            }
        });
    }

    private CharSequence usersSummary(Context context, Collection selectedUsers)
    {
        // A null collection counts as empty, which falls back to the "all users" string.
        int selectionCount = (selectedUsers != null) ? selectedUsers.size() : 0;

        if (selectionCount == 0)
        {
            return context.getString(R.string.submit_selection_all_user);
        }

        DsApiTargetInfoOverview targetInfo = null;
        // Walks each permission group in order and stops at the first group holding any selected
        // target, so the name shown is the first hit in depth-first order, not necessarily the
        // first target the user picked.
        for(Iterator it = targetSelection.getTargetPermissions().iterator(); it.hasNext();)
        {
            // A throwaway root whose children are the group's targets lets findSelectedTarget
            // search the whole group starting from a single node.
            DsApiTargetInfoOverview parent = new DsApiTargetInfoOverview();
            parent.childTargets = ((DsApiTargetDefPermissions)it.next()).targets;
            targetInfo = findSelectedTarget(selectedUsers, parent);
            if (targetInfo != null)
            {
                break;
            }
        }

        if (targetInfo != null)
        {
            if (selectionCount == 1)
            {
                return targetInfo.name;
            }
            else
            {
                // For example, three selected targets where the first one found is named Sales
                // give "Sales, +2"; Locale.US keeps the digits Western whatever the device locale.
                return String.format(Locale.US, "%1$s, +%2$d", targetInfo.name, selectionCount - 1);
            }
        }

        // Reached when no permission group contains any selected id, so the caller shows empty
        // text, such as "()" in buildUsersText.
        return "";
    }

    private CharSequence categoriesSummary(Context context, Collection selectedCategories)
    {
        int selectionCount = selectedCategories != null ? selectedCategories.size() : 0;

        if (selectionCount == 0)
        {
            return context.getString(R.string.submit_selection_none);
        }

        // Selected ids that match no option are shown the same way as an empty selection.
        DsApiCategorySelectOverview categoryInfo = findSelectedCategory(selectedCategories);
        if (categoryInfo == null)
        {
            return context.getString(R.string.submit_selection_none);
        }

        if (selectionCount == 1)
        {
            return categoryInfo.name;
        }
        else
        {
            return String.format(Locale.US, "%1$s, +%2$d", categoryInfo.name, selectionCount - 1);
        }
    }

    /* Returns the first category option whose id is among the selected ids. */
    private DsApiCategorySelectOverview findSelectedCategory(Collection selectedCategories)
    {
        List options;
        // The filtered list is used only when the flag is on and that list exists; otherwise the
        // plain category list is used, and with neither list nothing matches.
        if (filterCategorySelection.getCategories() != null && useCategoriesFilter.get())
        {
            options = filterCategorySelection.getCategories();
        }
        else if (categorySelection.getCategories() != null)
        {
            options = categorySelection.getCategories();
        }
        else
        {
            options = null;
        }

        if (options != null)
        {
            // Matches follow option-list order, so with options A, B, C and selected ids {C, A}, A
            // is returned. selectedCategories is non-null here because the only caller gets this
            // far only with a positive count.
            for (DsApiCategorySelectOverview category : (List<DsApiCategorySelectOverview>) options)
            {
                if (selectedCategories.contains(category.id))
                {
                    return category;
                }
            }
        }

        return null;
    }

    /* Searches the target tree depth-first for the first selected target. */
    private DsApiTargetInfoOverview findSelectedTarget(Collection selectedUsers, DsApiTargetInfoOverview target)
    {
        // Pre-order: a selected parent is returned before any of its children are examined.
        if (selectedUsers.contains(target.id))
        {
            return target;
        }

        List<DsApiTargetInfoOverview> childTargets = target.childTargets;
        DsApiTargetInfoOverview found = null;
        // Leaves end the recursion here, so the recursion is as deep as the target tree.
        if (childTargets == null)
        {
            return null;
        }

        for (DsApiTargetInfoOverview child : childTargets)
        {
            found = findSelectedTarget(selectedUsers, child);
            if (found != null)
            {
                break;
            }
        }

        return found;
    }

    public ObservableBoolean getUseCategoriesFilter()
    {
        return useCategoriesFilter;
    }

    /* Backs the submission screens "toggle images on/off" checkbox. */
    public ObservableBoolean getAllowImages()
    {
        if (allowImages == null)
        {
            allowImages = new ObservableBoolean();
            // Computed once at creation; later changes to formEnabled or to the configuration do
            // not update it, and within this class only onImageSelectionToggled sets it
            // afterwards.
            allowImages.set( (getFormEnabled().get()) && SubmitConfig.areImagesAllowed());
        }

        return allowImages;
    }

    public SpannableString buildCategoriesText(Context context)
    {
        // The accent color is read from the static theme on each call, so a theme change shows up
        // on the next build.
        CharacterStyle mHintStyle = new ForegroundColorSpan(VoiceStormApp.theme.getAccentColor().intValue());
        SpannableStringBuilder result = new SpannableStringBuilder();

        int selectionCount = 0;

        Set selections = getSelectedIds();
        if (selections != null)
        {
            selectionCount = selections.size();
        }

        // Updates hasSelection as a side effect, so building this text also refreshes any view
        // bound to that flag.
        if (selectionCount == 0)
        {
            hasSelection.set(false);
        }
        else
        {
            hasSelection.set(true);
        }

        // Uses the union of both selections, so an id selected in both lists counts once in the
        // "+N" figure.
        String detailText = categoriesSummary(context, selections).toString();
        result.append(detailText);
        // The whole string gets the accent color; the inclusive flags make text inserted at either
        // end take the color too.
        result.setSpan(mHintStyle, 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(result);
    }

    public SpannableString buildTagsText(Context context)
    {
        CharacterStyle mHintStyle = new ForegroundColorSpan(VoiceStormApp.theme.getAccentColor().intValue());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // Tags come from the shared TagCache singleton rather than from this model, so selections
        // changed through the cache appear on the next build.
        String detailText = "(" + tagsSummary(context, TagCache.getInstance().getSelectedTags()) + ")";
        result.append(detailText);
        result.setSpan(mHintStyle, 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(result);
    }

    public SpannableString buildUsersText(Context context)
    {
        CharacterStyle mHintStyle = new ForegroundColorSpan(VoiceStormApp.theme.getAccentColor().intValue());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The cast expects the selected-targets value to be a Set; a null value still yields the
        // "all users" text.
        String detailText = "(" + usersSummary(context, (Set) targetSelection.getSelectedTargets().getValue()) + ")";
        result.append(detailText);
        result.setSpan(mHintStyle, 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(result);
    }

    public ObservableBoolean getCanSubmit()
    {
        if (canSubmit == null)
        {
            // Seeded from configuration only here; afterwards the submit-state callback sets the
            // value.
            canSubmit = new ObservableBoolean(SubmitConfig.canSubmitByDefault());
        }

        return canSubmit;
    }

    public SpannableString buildWhereSpan(Context context)
    {
        SpannableStringBuilder result = new SpannableStringBuilder();

        // The header is drawn in secondary gray, then the summary in the accent color from the
        // header's length onward, so the two spans never overlap.
        CharacterStyle mHintStyle = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.secondary_gray));

        String headerText = "Where: ";

        result.append(headerText);
        // For "Where: " the gray span covers indexes 0 to 7 and the accent span covers 7 to the
        // end.
        result.setSpan(mHintStyle, 0, headerText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mHintStyle = new ForegroundColorSpan(VoiceStormApp.theme.getAccentColor().intValue());
        CharSequence detailText = categoriesSummary(context, getSelectedIds());
        result.append(detailText);
        result.setSpan(mHintStyle, headerText.length(), result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(result);
    }

    public SpannableString buildTagsSpan(Context context)
    {
        SpannableStringBuilder result = new SpannableStringBuilder();

        CharacterStyle mHintStyle = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.secondary_gray));

        String headerText = "Tags: ";

        result.append(headerText);
        result.setSpan(mHintStyle, 0, headerText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mHintStyle = new ForegroundColorSpan(VoiceStormApp.theme.getAccentColor().intValue());
        CharSequence detailContent = tagsSummary(context, TagCache.getInstance().getSelectedTags());
        result.append(detailContent);
        result.setSpan(mHintStyle, headerText.length(), result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(result);
    }

    public SpannableString buildWhoSpan(Context context)
    {
        SpannableStringBuilder result = new SpannableStringBuilder();

        CharacterStyle mHintStyle = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.secondary_gray));

        String headerText = "Who: ";

        result.append(headerText);
        result.setSpan(mHintStyle, 0, headerText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mHintStyle = new ForegroundColorSpan(VoiceStormApp.theme.getAccentColor().intValue());
        CharSequence detailContent = usersSummary(context, (Set) targetSelection.getSelectedTargets().getValue());
        result.append(detailContent);
        result.setSpan(mHintStyle, headerText.length(), result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(result);
    }

    /* Build a spannable combining a string resource with the configured post guideline text. */
    public SpannableString buildGuidelineText(int stringId, Context context)
    {
        // Stays null when stringId is 0.
        SpannableString strong = null;

        /* The resource is optional; a zero id leaves it out. */
        if (stringId != 0)
        {
            strong = new SpannableString(context.getResources().getString(stringId));
            strong.setSpan(new TextAppearanceSpan(context, R.style.text_16_normal_gray), 0, strong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String editorInstructions = AppConfigAccess.getInstance().getConfig().postGuidelineText;
        // TextUtils.isEmpty treats null and "" alike. With no resource and no guideline the result
        // is null; with the resource only, the styled resource; with both, the resource, a blank
        // line, then the guideline in the smaller secondary style.
        if (!TextUtils.isEmpty(editorInstructions))
        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (stringId != 0)
            {
                builder.append(strong);
                builder.append("\n\n");
            }

            SpannableString secondary = new SpannableString(editorInstructions);
            secondary.setSpan(new TextAppearanceSpan(context, R.style.text_12_normal_gray_secondary), 0, editorInstructions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(secondary);
            return SpannableString.valueOf(builder);
        }

        return strong;
    }

    public void clearSelections()
    {
        // Clears the filter selection first, then the categories, then the targets.
        filterCategorySelection.clearSelection();
        categorySelection.clearSelection();
        targetSelection.clearTargets();
    }

    @Override
    public void resetState()
    {
        // The parent reset runs first, so these step values are the ones that remain;
        // getIsFirstStep also creates the flag if it does not exist yet.
        super.resetState();
        getStepIndex().set(0);
        getIsFirstStep().set(true);
    }

    public CharSequence tagsSummary(Context context, List selectedTags)
    {
        int numSelectedTags = selectedTags != null ? selectedTags.size() : 0;

        if (numSelectedTags == 0)
        {
            return context.getString(R.string.submit_selection_none);
        }

        // The first tag in list order is the one named; for example, tags [news, hr, it] give
        // "news, +2".
        DsApiPostTag tag = (DsApiPostTag)selectedTags.iterator().next();
        if (numSelectedTags == 1)
        {
            return tag.name;
        }
        else
        {
            return String.format(Locale.US, "%1$s, +%2$d", tag.name, numSelectedTags - 1);
        }
    }

    public void setDescription(String description)
    {
        /* Ignore NOPs. */
        if (description.equals(post.description))
        {
            // Returning here skips the post, so observers are not notified for unchanged text;
            // calling equals on the argument requires it to be non-null.
            return;
        }

        // postValue delivers on the main thread later, so observers may see only the latest of
        // several quick updates, while post.description changes at once.
        post.description = description;
        ((MutableLiveData) getDescriptionData()).postValue(description);
    }

    /* Reset our attachments. */
    public void clearAttachments()
    {
        /* Clear documents and images URI list.  */
        if (documents != null)
        {
            // Clears the list in place rather than replacing it, so any holder of the list from
            // getDocuments sees it emptied.
            documents.clear();
        }

        if (imageUris != null)
        {
            imageUris.clear();
        }
    }

    public LiveData getDescriptionData()
    {
        if (descriptionData == null)
        {
            // A MediatorLiveData kept in a MutableLiveData field; setDescription relies on the
            // mutable type to post values.
            descriptionData = new MediatorLiveData();
        }

        return descriptionData;
    }

    public Set getSelectedIds()
    {
        // A new set on each call, so callers can keep or change it without touching the
        // selections; both selection values must be non-null, since addAll throws on a null
        // collection.
        Set ids = new HashSet();
        ids.addAll((Collection) filterCategorySelection.getSelection().getValue());
        ids.addAll((Collection) categorySelection.getSelection().getValue());
        return ids;
    }

    public ArrayList getDocuments()
    {
        if (documents == null)
        {
            // Created on first access and then reused, so additions made through the returned list
            // become the post's documents.
            documents = new ArrayList<>();
        }

        return documents;
    }

    public ArrayList getImageUris()
    {
        if (imageUris == null)
        {
            imageUris = new ArrayList<>();
        }

        return imageUris;
    }

    public Uri[] toImageUriArray()
    {
        // Returns null rather than an empty array when there are no images.
        if (imageUris != null && !imageUris.isEmpty())
        {
            Uri[] uris = new Uri[imageUris.size()];
            // The array is sized exactly, so toArray fills that same array and returns it.
            return (Uri[])imageUris.toArray(uris);
        }

        return null;
    }

    @Override
    public void prepareSubmission(String publishAt, String publishUntil, String categoryNames)
    {
        // The parent prepares the post first; everything below overwrites or adds to its fields.
        super.prepareSubmission(publishAt, publishUntil, categoryNames);

        // Assigns the list itself, not a copy, so later changes to the documents list also change
        // the post.
        post.documents = documents;

        // An import turns the post into a link opened externally, carrying the imported provider,
        // author and type.
        if (getPostImport().get() != null)
        {
            // Imported comments replace the post's comments only when non-empty; otherwise
            // whatever the parent set stays.
            if (!TextUtils.isEmpty(((DsApiPostImport)getPostImport().get()).creatorComments))
            {
                post.creatorComments = ((DsApiPostImport)getPostImport().get()).creatorComments;
            }
            post.setDisplayMode(DsApiEnums.DisplayModeEnum.OpenExternally);
            // Creator info is attached only when the session enables it; otherwise it is set to
            // null.
            post.creatorInfo = SessionManager.getInstance().isCreatorInfoEnabled() ? ((DsApiPostImport)getPostImport().get()).creatorInfo : null;
            post.provider = ((DsApiPostImport)getPostImport().get()).provider;
            post.author = ((DsApiPostImport)getPostImport().get()).author;
            post.postType = ((DsApiPostImport)getPostImport().get()).postType;
        }
        else
        {
            post.setDisplayMode(DsApiEnums.DisplayModeEnum.DisplayInApp);
            post.provider = DsApiEnums.ChannelTypeEnum.InApp.name();
            // In-app posts carry the current user's overview as creator, again only when the
            // session enables creator info.
            post.creatorInfo = SessionManager.getInstance().isCreatorInfoEnabled() ? SessionManager.getInstance().getUserOverview() : null;

            /* Otherwise we determine the composed post type. */
            if (getCurrentFragment() instanceof VideoPostFragment)
            {
                // The type follows the fragment on screen at submission time: the video fragment
                // gives Video, either image fragment gives Gallery, and anything else, including a
                // null fragment, gives Text.
                post.postType = DsApiEnums.ArticleTypeEnum.Video.name();
            }
            else if (getCurrentFragment() instanceof ImageGalleryFragment || getCurrentFragment() instanceof ImageSetFragment)
            {
                post.postType = DsApiEnums.ArticleTypeEnum.Gallery.name();
            }
            else
            {
                post.postType = DsApiEnums.ArticleTypeEnum.Text.name();
            }
        }
    }

    public Uri getPreviewUri()
    {
        // An imported post's chosen candidate image takes priority over a local attachment.
        Uri result = currentImageUri();
        if (result != null)
        {
            return result;
        }

        return getAttachmentUri();
    }

    private void onUsersChanged(Set set)
    {
        // Posts rather than sets, so the update arrives on the main thread and quick successive
        // changes may merge into one emission.
        selectionResults.postValue(getSelectedIds());
    }

    private void onCategoriesChanged(Set set)
    {
        selectionResults.postValue(getSelectedIds());
    }

    public ObservableField getPostImport()
    {
        return postImport;
    }

    public ObservableInt getStepIndex()
    {
        return stepIndex;
    }

    public ObservableBoolean getIsFirstStep()
    {
        if (firstStep == null)
        {
            // Evaluated once: a stepIndex of 0 or 1 gives true. After that, within this class only
            // setFirstStep and resetState change it.
            firstStep = new ObservableBoolean(stepIndex.get() <= 1);
        }

        return firstStep;
    }

    public ObservableBoolean getUploading()
    {
        if (uploading == null)
        {
            uploading = new ObservableBoolean(false);
        }

        return uploading;
    }

    public ObservableBoolean getFormEnabled()
    {
        if (formEnabled == null)
        {
            formEnabled = new ObservableBoolean(true);
        }

        return formEnabled;
    }

    /* Returns sendNotification used to bind to the "Send Notification" checkbox. */
    public ObservableBoolean getSendNotification()
    {
        if (sendNotification == null)
        {
            sendNotification = new ObservableBoolean(false);
        }

        return sendNotification;
    }

    public ObservableBoolean getImageSelectionOn()
    {
        return imageSelectionOn;
    }

    /* Returns the selected candidate image Uri of the imported post, if any.  */
    private Uri currentImageUri()
    {
        // Every condition must hold to get a Uri: image selection on, an import present, a
        // non-empty candidate list, an index in range and a non-empty url; failing any of them
        // yields null.
        if (getImageSelectionOn().get())
        {
            DsApiPostImport apiPostImport = (DsApiPostImport) getPostImport().get();
            if (apiPostImport != null)
            {
                if (apiPostImport.candidateImages == null || apiPostImport.candidateImages.isEmpty())
                {
                    return null;
                }

                // The index is not checked when it is set, so out-of-range values, including
                // negative ones, are handled here by returning null.
                if (selectedImageIndex >= 0 && selectedImageIndex < apiPostImport.candidateImages.size())
                {

                    DsApiPostCandidateImage apiCandidateImage = apiPostImport.candidateImages.get(selectedImageIndex);
                    if (!TextUtils.isEmpty(apiCandidateImage.url))
                    {
                        Uri uri = Uri.parse(apiCandidateImage.url);
                        if (uri != null)
                        {
                            return uri;
                        }
                    }
                }
            }
        }

        return null;
    }

    public boolean hasCategoryOptions()
    {
        return categorySelection.hasCategories();
    }

    public boolean hasUserOptions()
    {
        return targetSelection.hasTargets();
    }

    public boolean hasTagOptions()
    {
        // Answered from filterCategorySelection, the same holder that supplies the filtered
        // category options.
        return filterCategorySelection.hasCategories();
    }

    public void onSendNotificationToggled(CompoundButton button, boolean checked)
    {
        sendNotification.set(checked);
    }

    public void onImageSelectionToggled(CompoundButton button, boolean checked)
    {
        allowImages.set(checked);
    }

    public void setSelectedImageIndex(int selectedItem)
    {
        // Stored as given; currentImageUri checks the range when it reads the index.
        selectedImageIndex = selectedItem;
    }

    public void setImageSelectionOn(boolean imageSelectionOn)
    {
        this.imageSelectionOn.set(imageSelectionOn);
    }

    public boolean canEditCreatorInfo()
    {
        // Both the submit configuration and the session must allow editing.
        return (SubmitConfig.isCreatorEditEnabled() && SessionManager.getInstance().canEditCreator());
    }

    public void refreshHasSelection()
    {
        // Marks a selection whenever the filter selection is non-empty. The filter selection value
        // must be non-null.
        getHasSelection().set(!((Set) filterCategorySelection.getSelection().getValue()).isEmpty());
    }

    public void setFirstStep(boolean value)
    {
        firstStep.set(value);
    }

    public boolean isSubmitEnabled()
    {
        // Read from configuration on each call, separately from the observable canSubmit flag.
        return SubmitConfig.isSubmitEnabled();
    }

    public LiveData getSelectionResults()
    {
        return selectionResults;
    }

    public ObservableBoolean getHasSelection()
    {
        return hasSelection;
    }
}
