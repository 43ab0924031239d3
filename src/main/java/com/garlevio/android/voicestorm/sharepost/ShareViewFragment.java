/*
 * Builds the share or reaction screen for a single post and submits it. Arguments supply the post,
 * an optional reaction type and an optional share type, and in share mode the screen has separate
 * text inputs for Twitter, Facebook and other channels. In reaction mode it has a single input
 * instead. channelsById holds every eligible user channel, and selectedChannels and
 * selectedChannelIds hold the current pick; updateSelectedChannels rebuilds the channel row and
 * reruns the mode-specific setup each time the pick changes, including when the channel picker or
 * add-channel screens return through onActivityResult. Submissions go through
 * SharePostTaskFragment, and its named callbacks (onShareComplete, onReactionComplete) set the
 * activity result and finish the activity. The isXxxEnabled checks read optionConfigs, which
 * updateShareOptionVisibility builds.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.cooperhealth.pulseplus.dysi.R;

import core.AppConfigAccess;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.activity.ScheduledOptionsDialogFragment;
import com.garlevio.android.voicestorm.channel.ChannelHelper;
import com.garlevio.android.voicestorm.channel.ChannelHelperFragment;
import com.garlevio.android.voicestorm.channel.ChannelTaskFragment;
import com.garlevio.android.voicestorm.customviews.BottomSheetFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiOtherSharingOptionConfig;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostShareCommentRules;
import com.garlevio.dsapi.v1.type.DsApiProviderReaction;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;
import com.garlevio.dscore.ui.components.PrimaryButton;

import account.AccountManager;
import account.FcmPrefs;

import app.bindingadapters.ActivityHelper;
import app.bindingadapters.BundleBuilder;
import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.MediaResolver;

import util.ApiErrorHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.databinding.AddChannelHorizontalBinding;
import app.databinding.SharePostBinding;

import utils.DimensionUtils;
import utils.ThemeResources;

/**
 * Implements DialogCallback so the scheduling dialog opened from the share options sheet reports
 * back through onDialogButtonPressed.
 */
public class ShareViewFragment extends ChannelHelperFragment implements GenericDialogFragment.DialogCallback {
    /**
     * Tag built from the fully qualified class name, so it is unique to this fragment type.
     */
    public static final String FRAGMENT_TAG = ShareViewFragment.class.getName() + ".FRAGMENT_TAG";
    private SharePostBinding binding;
    private PrimaryButton shareButton;
    /**
     * Loaded by id from the arguments in onCreateView; most of the UI setup reads its provider,
     * suggestions and share rules.
     */
    private DsApiPost post;
    /**
     * Null means share mode (see isNotReaction); any value switches the screen to the single-input
     * reaction layout.
     */
    private DsApiEnums.ProviderReactionTypeEnum reactionType;
    /**
     * Channel type name taken from the arguments; when set it narrows the default channel list and
     * decides whether onCreateView redirects to adding a channel.
     */
    private String shareTypeExtra;
    private DsApiEnums.UserActivityReasonEnum activityReason;
    /**
     * Left null when the argument is absent, so a missing id is passed on as null rather than as
     * "0".
     */
    private Long activityId;
    /**
     * Both come from the provider reaction whose type equals reactionType; a max length of 0 lets
     * the reaction be submitted with empty text (see updateReactionUi).
     */
    private String reactionText;
    private int reactionMaxLength;
    /**
     * Every channel the post may go to, keyed by userChannelId; replaced as a whole by
     * loadChannels.
     */
    private Map<Long, DsApiUserChannel> channelsById;
    /**
     * One entry per id in selectedChannelIds that was found in channelsById, in the same order;
     * rebuilt by updateSelectedChannels.
     */
    private List<ChannelSelection> selectedChannels;
    /**
     * The ids exactly as last passed to updateSelectedChannels, including any not found in
     * channelsById; saved across recreation in onSaveInstanceState.
     */
    private long[] selectedChannelIds;
    /**
     * Sharing option configs keyed by channel type, filled by updateShareOptionVisibility before
     * the isXxxEnabled checks read it.
     */
    private Map<DsApiEnums.ChannelTypeEnum, DsApiOtherSharingOptionConfig> optionConfigs;

    /**
     * Maintain a pending userChannelId reference until the broadcast is received
     */
    private long pendingChannelId;
    /**
     * Three targets in fixed order Twitter, Facebook, other; recreated by each setupShareTargets
     * call and walked by submitShare and refreshShareTargets.
     */
    private List<ShareTarget> shareTargets;

    /**
     * Each is null until showTooltips first builds it, and is replaced on each later build;
     * dismissTooltips checks for null.
     */
    private SimpleTooltip switchTooltip;
    private SimpleTooltip addChannelTooltip;
    /**
     * A single Runnable instance that showTooltips posts to dismiss both tooltips after a delay.
     */
    Runnable hideTooltipsTask = this::dismissTooltips;

    public ShareViewFragment() {
    }

    /**
     * Rebuilds the channel map from scratch. A null result from getUserChannels leaves it empty,
     * and a duplicate userChannelId keeps the later channel. The second argument is true in
     * reaction mode; no share-type filter is passed here, unlike the default list built in
     * onCreateView.
     */
    private void loadChannels() {
        channelsById = new HashMap<>();
        List<DsApiUserChannel> channels = ChannelTaskFragment.getUserChannels(post, reactionType != null, null);
        if (channels != null) {
            for (DsApiUserChannel channel : channels) {
                channelsById.put(channel.userChannelId, channel);
            }
        }
    }

    /**
     * Reloads channels and replaces the selection with only pendingChannelId, the id recorded by
     * onAddChannel; if that id is 0 or not loaded, the selection ends up empty and the no-channel
     * text shows.
     */
    @Override
    protected void onDataReady() {
        loadChannels();
        updateSelectedChannels(new long[]{pendingChannelId});
        showTooltips();
    }

    // 1: switch tooltip anchor, 2: add-channel tooltip anchor
    private View getTooltipAnchor(int id) {
        // Case 1 returns the first visible of footer text, share title and categories label, or
        // null when none is visible (isTooltipAnchorVisible checks the same three views). Case 2
        // picks where the add-channel tooltip points: with at most two icons, attachButton when
        // both Twitter and Facebook are present, otherwise otherIconButton (for example Twitter
        // plus another provider); with three icons, attachButton.
        switch (id) {
            case 1:
                if (binding.footerText.getVisibility() == View.VISIBLE) {
                    return binding.footerText;
                } else if (binding.shareTitle.getVisibility() == View.VISIBLE) {
                    return binding.shareTitle;
                } else if (binding.categoriesLabel.getVisibility() == View.VISIBLE) {
                    return binding.categoriesLabel;
                }
                return null;
            case 2:
                if (channelIconCount <= 2) {
                    if (hasTwitterChannel) {
                        return hasFacebookChannel ? binding.attachButton : binding.otherIconButton;
                    } else {
                        return binding.otherIconButton;
                    }
                } else {
                    return binding.attachButton;
                }
            default:
                return null;
        }
    }

    /**
     * Collects the channels of selections whose selected flag is set and that pass the numbered
     * filter. Filter 0 takes all of them.
     */
    private List<DsApiUserChannel> getChannelsForFilter(int filter) {
        List<DsApiUserChannel> channels = new ArrayList<>(selectedChannels.size());
        boolean isHit;
        for (ChannelSelection selection : selectedChannels) {
            if (selection.selected.get()) {
                // isHit starts as "is Twitter", so filter 1 leaves it unchanged; the other cases
                // overwrite it.
                isHit = ChannelHelper.isTwitter(selection.channel.provider);
                boolean isFacebook = ChannelHelper.isFacebook(selection.channel.provider);
                // 0: all, 1: Twitter, 2: neither Twitter nor Facebook, 3: Facebook, 4: not Twitter, 5: not Facebook
                switch (filter) {
                    // Example for a selected Facebook channel: filters 0, 3 and 4 include it,
                    // while 1, 2 and 5 skip it. Any number outside 0 to 5 includes nothing.
                    case 0:
                        isHit = true;
                        break;
                    case 1:
                        break;
                    case 2:
                        isHit = !isHit && !isFacebook;
                        break;
                    case 3:
                        isHit = isFacebook;
                        break;
                    case 4:
                        isHit = !isHit;
                        break;
                    case 5:
                        isHit = !isFacebook;
                        break;
                    default:
                        isHit = false;
                        break;
                }
                if (isHit) {
                    channels.add(selection.channel);
                }
            }
        }
        return channels;
    }

    /**
     * Rebuilds optionConfigs first, because several of the checks below read it. Each sharing row
     * is then shown or hidden by its own check; the Instagram and Twitter checks also set label
     * text from the matching config.
     */
    private void updateShareOptionVisibility() {
        optionConfigs = buildOptionConfigMap(AppConfigAccess.getInstance().getConfig().otherSharingOptions);
        binding.otherSharingLayout.setVisibility(isInstagramEnabled(post) ? View.VISIBLE : View.GONE);
        binding.mentionsLayout.setVisibility(isTwitterEnabled(post) ? View.VISIBLE : View.GONE);
        binding.linkedInLayout.setVisibility(isLinkedInEnabled(post) ? View.VISIBLE : View.GONE);
        binding.facebookNativeLayout.setVisibility(isNativeFacebookEnabled(post) ? View.VISIBLE : View.GONE);
        binding.xingLayout.setVisibility(isXingEnabled(post) ? View.VISIBLE : View.GONE);
        binding.emailLayout.setVisibility(canShareByEmail(post) ? View.VISIBLE : View.GONE);
        binding.copyLinkLayout.setVisibility(canShowShareLinks(post) ? View.VISIBLE : View.GONE);
        binding.moreLayout.setVisibility(canShareNatively(post) ? View.VISIBLE : View.GONE);
        // The tags row follows the theme setting, and tags are refreshed only when the row is
        // shown.
        boolean showFilter = ThemeResources.isTagEnabled(binding.tagsView);
        binding.tagsLayout.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        if (showFilter) {
            helperActivity.updateTags();
        }
    }

    /**
     * Sets up the single reaction input. A Like has no text of its own: the input shows the post
     * title and is locked against editing and focus. Other types get a hint and an editable input.
     */
    private void updateReactionUi() {
        if (reactionType == DsApiEnums.ProviderReactionTypeEnum.Like) {//favorite, no input
            binding.charInput.setText((post != null) ? post.title : null);
            binding.charInput.setEnabled(false);
            binding.charInput.setHint(null);
            binding.charInput.setCursorVisible(false);
            binding.charInput.setFocusable(false);
        } else {
            binding.charInput.setHint(getString(R.string.help_text_reaction));
            binding.charInput.setCursorVisible(true);
            binding.charInput.setFocusable(true);
        }
        shareButton.setText(reactionText);
        shareButton.setLeftIconDrawable(null);
        // Auto-publish follows the post's provider in reaction mode, not which icon is selected.
        binding.setAutoPublish(ChannelHelper.isTwitter(post.provider));
        // For every case except a Share of a Twitter post, the button is enabled only when no
        // length limit applies or the input already has text. Example: Comment with limit 280 and
        // empty input gives a disabled button.
        if (reactionType != DsApiEnums.ProviderReactionTypeEnum.Share || !ChannelHelper.isTwitter(post.provider)) {
            shareButton.setEnabled((reactionMaxLength == 0) || binding.charInput.getText().length() != 0);
        }
        // The Twitter character counter is bound to the reaction input for Twitter posts, except
        // for Like, which has no text to count.
        if (ChannelHelper.isTwitter(post.provider) && (reactionType == null || reactionType != DsApiEnums.ProviderReactionTypeEnum.Like)) {
            binding.twitterProgress.attachTo(binding.charInput);
            binding.twitterProgress.setVisibility(View.VISIBLE);
        } else {
            binding.twitterProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Per-provider input targets created in setupShareTargets; kept as fields so the text watchers
     * and suggestion rules can reach each one.
     */
    private ShareTarget twitterTarget, facebookTarget, otherTarget;

    /**
     * Runs after updateChannelIcons on each selection change, so the hasXxxChannel flags it reads
     * describe the current selection.
     */
    private void setupShareTargets() {
        shareTargets = new ArrayList<>();
        shareTargets.add(twitterTarget = ShareTarget.create(binding, "TWITTER"));
        shareTargets.add(facebookTarget = ShareTarget.create(binding, "FACEBOOK"));
        shareTargets.add(otherTarget = ShareTarget.create(binding, "OTHER"));
        // Config value deciding which targets get suggested share text: null or Disabled clears
        // every target.
        DsApiEnums.EnableSuggestedShareTextEnum option = AppConfigAccess.getInstance().getConfig().getEnableSuggestedShareText();

        List<String> suggestions = post.suggestedShareTextList;
        String preferredText = post.suggestedShareText;

        if (option != null && option != DsApiEnums.EnableSuggestedShareTextEnum.Disabled) {
            // Twitter targets use the short suggestion list and short preferred text, while
            // Facebook and other targets use the full ones. Targets for providers that are not
            // selected are not given suggestions.
            if (hasTwitterChannel) twitterTarget.setSuggestions(post.shortSuggestedShareTextList, post.shortSuggestedShareText);
            if (hasOtherChannel) otherTarget.setSuggestions(suggestions, preferredText);
            // With EnabledAllExceptFacebook, Facebook suggestions are cleared even when a Facebook
            // channel is selected.
            if (option == DsApiEnums.EnableSuggestedShareTextEnum.EnabledAllExceptFacebook) {
                facebookTarget.setSuggestions(null, null);
            } else if (hasFacebookChannel) {
                facebookTarget.setSuggestions(suggestions, preferredText);
            }
        } else {
            for (ShareTarget target : shareTargets) {
                target.setSuggestions(null, null);
            }
        }
        // In share mode the counter follows the Twitter share input; updateReactionUi binds it to
        // the reaction input instead.
        binding.twitterProgress.attachTo(binding.twitterInput);
        // The Twitter tooltip trigger is turned on only when there is more than one short
        // suggestion to switch between.
        twitterTarget.setTooltipListener(post.shortSuggestedShareTextList != null && post.shortSuggestedShareTextList.size() > 1,
                () -> {
                    showTooltips();
                });
        binding.bodyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The Facebook tooltip trigger turns on when there are several suggestions, or
                // when the body text no longer equals the preferred suggestion. Example: one
                // suggestion and an edited body turns it on. The null and empty checks guard
                // against posts with no suggestions.
                if (post.suggestedShareText != null && post.suggestedShareTextList != null && !post.suggestedShareTextList.isEmpty()) {
                    facebookTarget.setTooltipListener(post.suggestedShareTextList.size() > 1
                                    || !post.suggestedShareText.equals(binding.bodyInput.getText().toString()),
                            this::onSuggestionChanged);
                }
            }

            private void onSuggestionChanged() {
                showTooltips();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes background-colour spans from the edited text after every change, so
                // highlighted spans do not carry into what the user types.
                DimensionUtils.removeSpans(s, BackgroundColorSpan.class);
            }
        });
        // Initial Facebook trigger state, based only on the list size; the body text watcher
        // recomputes it on each edit.
        facebookTarget.setTooltipListener(post.suggestedShareTextList != null && post.suggestedShareTextList.size() > 1, () -> {
            showTooltips();
        });
        binding.linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as for the Facebook body, applied to the other-channels input.
                if (post.suggestedShareText != null && post.suggestedShareTextList != null && !post.suggestedShareTextList.isEmpty()) {
                    otherTarget.setTooltipListener(post.suggestedShareTextList.size() > 1
                                    || !post.suggestedShareText.equals(binding.linkInput.getText().toString()),
                            this::onSuggestionChanged);
                }
            }

            private void onSuggestionChanged() {
                showTooltips();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes background-colour spans after each edit, as for the Facebook body.
                DimensionUtils.removeSpans(s, BackgroundColorSpan.class);
            }
        });
        // Initial trigger state for the other-channels target, based only on the list size until
        // the text watcher first runs.
        otherTarget.setTooltipListener(post.suggestedShareTextList != null && post.suggestedShareTextList.size() > 1, () -> {
            showTooltips();
        });
    }

    private List<Object> unusedList = new ArrayList<>();
    public boolean sharePending = false;
    public boolean twitterSelected = false;
    /**
     * These flags are recomputed by updateChannelIcons on each selection change and read by
     * setupShareTargets and getTooltipAnchor.
     */
    public boolean hasTwitterChannel = false;
    public boolean hasFacebookChannel = false;
    public boolean hasOtherChannel = false;
    /**
     * Number of provider icons shown in the share header; showTooltips offers the add-channel
     * tooltip only when it is above 1.
     */
    private int channelIconCount = 0;

    /**
     * Resets the header icons and flags, then walks the selection once. The pre-selected icon goes
     * to Twitter first, then Facebook, then the other group, whatever the order of the list.
     * Example: a list of [LinkedIn, Facebook] preselects Facebook, because the Facebook branch
     * overrides any choice that is not Twitter.
     */
    private void updateChannelIcons() {
        binding.twitterLayout.setVisibility(View.GONE);
        binding.facebookLayout.setVisibility(View.GONE);
        binding.footerContainer.setVisibility(View.GONE);
        List<String> otherProviders = new ArrayList<>();
        channelIconCount = 0;
        hasTwitterChannel = false;
        hasFacebookChannel = false;
        hasOtherChannel = false;
        int preSelect = 0;
        for (int i = 0; i < selectedChannels.size(); i++) {
            ChannelSelection selection = selectedChannels.get(i);
            boolean isTwitter = ChannelHelper.isTwitter(selection.channel.provider);
            if (isTwitter) {
                binding.twitterButton.setImageResource(ChannelHelper.getIconResource(getContext(), selection.channel.provider, true));
                binding.twitterLayout.setVisibility(View.VISIBLE);
                channelIconCount = channelIconCount + 1;
                hasTwitterChannel = true;
                preSelect = R.id.twitter_icon_button;
                continue;
            }
            boolean isFacebook = ChannelHelper.isFacebook(selection.channel.provider);
            if (isFacebook) {
                // Only the first Facebook channel sets the icon and adds to the count, because the
                // layout is visible from then on.
                if (binding.facebookLayout.getVisibility() == View.GONE) {
                    if (preSelect != R.id.twitter_icon_button) {
                        preSelect = R.id.facebook_icon_button;
                    }
                    binding.attachButton.setImageResource(ChannelHelper.getIconResource(getContext(), selection.channel.provider, true));
                    binding.facebookLayout.setVisibility(View.VISIBLE);
                    channelIconCount = channelIconCount + 1;
                    hasFacebookChannel = true;
                }
                continue;
            }
            // Other providers are gathered without duplicates so the stacked icon shows each
            // provider once.
            if (!otherProviders.contains(selection.channel.provider)) {
                otherProviders.add(selection.channel.provider);
            }
            if (preSelect == 0) {
                preSelect = R.id.other_icon_button;
            }
            // The whole other group adds one to the count, however many channels it holds.
            if (!hasOtherChannel) {
                channelIconCount++;
            }
            hasOtherChannel = true;
        }
        // Dividers depend on the final count and pre-selection, so they are set only after the
        // loop.
        updateDividers(channelIconCount, preSelect);
        if (!otherProviders.isEmpty()) {
            if (otherProviders.size() > 1) {
                // buildStackedChannelIcon also sets the "+n" header text when there are more than
                // two providers.
                LayerDrawable layerDrawable = buildStackedChannelIcon(otherProviders);
                binding.otherIconButton.setImageDrawable(layerDrawable);
            } else {
                binding.otherIconButton.setImageResource(ChannelHelper.getIconResource(getContext(), otherProviders.get(0), true));
                binding.headerText.setVisibility(View.GONE);
            }
            binding.footerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.footerContainer.setVisibility(View.GONE);
            binding.headerText.setVisibility(View.GONE);
        }
        // Applies the pre-selection, which shows the matching input and tints the other icons.
        updateChannelIconButtons(preSelect);
    }

    /**
     * Decides whether any loaded channel can carry this share or reaction. In reaction mode a
     * channel must match the post's channel type name; with a share type argument it must match
     * that type (both ignoring case). Otherwise any channel set counts as a match.
     */
    private boolean hasMatchingUserChannel() {
        if (reactionType != null) {
            for (DsApiUserChannel channel : channelsById.values()) {
                String postProvider = DiscussionPermissions.getChannelTypeName(post.provider);
                if (channel.provider.equalsIgnoreCase(postProvider)) {
                    return true;
                }
            }
            return false;
        } else if (shareTypeExtra != null) {
            for (DsApiUserChannel channel : channelsById.values()) {
                if (channel.provider.equalsIgnoreCase(shareTypeExtra)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * In reaction mode, true only if some selected channel's provider matches the post's channel
     * type name, ignoring case; share mode is true for any selection, including an empty one.
     */
    private boolean hasMatchingSelectedChannel() {
        if (reactionType != null) {
            String postProvider = DiscussionPermissions.getChannelTypeName(post.provider);
            for (ChannelSelection selection : selectedChannels) {
                if (selection.channel.provider.equalsIgnoreCase(postProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * When the Facebook input section is showing, suggestions count only if the config enables
     * them for all channels and the share title is enabled. Otherwise either the footer text or
     * the categories label must be enabled.
     */
    private boolean isSuggestedTextAvailable() {
        if (binding.authorContainer.getVisibility() == View.VISIBLE) {
            return AppConfigAccess.getInstance().getConfig().getEnableSuggestedShareText()
                    == DsApiEnums.EnableSuggestedShareTextEnum.EnabledAllChannels
                    && binding.shareTitle.isEnabled();
        } else {
            return binding.footerText.isEnabled()
                    || binding.categoriesLabel.isEnabled();
        }
    }

    private boolean isTooltipAnchorVisible() {
        return binding.footerText.getVisibility() == View.VISIBLE ||
                binding.shareTitle.getVisibility() == View.VISIBLE ||
                binding.categoriesLabel.getVisibility() == View.VISIBLE;
    }

    private void dismissTooltips() {
        if (switchTooltip != null) switchTooltip.dismiss();
        if (addChannelTooltip != null) addChannelTooltip.dismiss();
    }

    /**
     * Only posted by showTooltips right after switchTooltip is built, so it is not null here; the
     * isShowing check avoids showing it twice.
     */
    private void showSwitchTooltip() {
        if (!switchTooltip.isShowing()) {
            switchTooltip.show();
        }
    }

    private void showAddChannelTooltip() {
        if (!addChannelTooltip.isShowing()) {
            addChannelTooltip.show();
        }
    }

    /**
     * Returns RESULT_OK with the success message to the calling activity and finishes it. The
     * leaderboard extra is true only for an immediate share when leaderboards are enabled and the
     * post awards points. Scheduled shares set it false, and any other type leaves it out. The
     * channel count is the number of selected channels, not the number that succeeded.
     */
    private void finishWithSuccess(DsApiEnums.ScheduleTypeEnum type, String message) {
        Intent resultIntent = new Intent();
        switch (type) {
            case Now:
                resultIntent.putExtra("BUNDLE_SHARE_SHOW_VIEW_LEADERBOARD",
                        AppConfigAccess.getInstance().getConfig().enableLeaderboards && post.sharePoints > 0);
                break;
            case Auto:
            case Manual:
                resultIntent.putExtra("BUNDLE_SHARE_SHOW_VIEW_LEADERBOARD", false);
                break;
            default:
                break;
        }
        resultIntent.putExtra("BUNDLE_SHARE_SUCCESS_MESSAGE", message);
        resultIntent.putExtra("BUNDLE_SHARE_TYPE", type);
        resultIntent.putExtra("BUNDLE_SHARE_CHANNEL_COUNT", selectedChannels.size());
        resultIntent.putExtra("BUNDLE_SHARE_TOTAL_SUCCESS", true);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    /**
     * A lone selected channel that needs re-authorisation blocks sharing.
     */
    private boolean isSingleAuthRequiredChannel() {
        return (selectedChannels.size() == 1) && selectedChannels.get(0).channel.getStatus() == DsApiEnums.UserChannelStatusEnum.AuthRequired;
    }

    /**
     * Checked at the end of each selection update and icon switch; these paths only disable the
     * share button, they never enable it.
     */
    private boolean isShareBlocked() {
        return isSingleAuthRequiredChannel()
                || selectedChannelIds.length < 1;
    }

    /**
     * Maps each config to its channel type; a duplicate type keeps the later config.
     */
    private static Map<DsApiEnums.ChannelTypeEnum, DsApiOtherSharingOptionConfig> buildOptionConfigMap(List<DsApiOtherSharingOptionConfig> optionConfigList) {
        Map<DsApiEnums.ChannelTypeEnum, DsApiOtherSharingOptionConfig> optionConfigMap = new HashMap<>(optionConfigList.size());
        for (DsApiOtherSharingOptionConfig optionConfig : optionConfigList) {
            optionConfigMap.put(optionConfig.getChannelType(), optionConfig);
        }

        return optionConfigMap;
    }

    /**
     * Takes the view id of the chosen icon and shows only that channel's input. The Twitter
     * counter, auto-publish and twitterSelected follow the Twitter choice. Any other id, such as 0
     * when nothing is selected, hides all three inputs.
     */
    private void updateChannelIconButtons(int on) {
        boolean selectFirst = on == R.id.twitter_icon_button;
        boolean selectSecond = on == R.id.facebook_icon_button;
        boolean selectThird = on == R.id.other_icon_button;
        binding.twitterInputContainer.setVisibility(selectFirst ? View.VISIBLE : View.GONE);
        binding.twitterProgress.setVisibility(selectFirst ? View.VISIBLE : View.GONE);
        binding.authorContainer.setVisibility(selectSecond ? View.VISIBLE : View.GONE);
        binding.linkContainer.setVisibility(selectThird ? View.VISIBLE : View.GONE);
        // Replaces the provider icons set in updateChannelIcons with fixed drawables, tinted when
        // not chosen.
        setChannelIcon(selectFirst, binding.twitterButton, R.drawable.channel_twitter);
        setChannelIcon(selectSecond, binding.attachButton, R.drawable.channel_facebook);
        updateOtherChannelIcon(selectThird, binding.otherIconButton);
        binding.setAutoPublish(selectFirst);
        twitterSelected = selectFirst;
        if (isShareBlocked()) {
            shareButton.setEnabled(false);
        }
    }

    /**
     * With more than one icon, the footer (other group) gets a left divider and 24dp start
     * padding; otherwise it gets no background and 8dp. The Facebook layout gets the divider only
     * when Twitter is preselected, which updateChannelIcons does whenever a Twitter channel
     * exists, so a divider sits between the Twitter and Facebook icons.
     */
    private void updateDividers(int count, int channelId) {
        if (count > 1) {
            binding.footerContainer.setBackgroundResource(R.drawable.bg_left_vertical_divider);
            binding.footerContainer.setPadding(DimensionUtils.dpToPx(getContext(), 24f), 0, DimensionUtils.dpToPx(getContext(), 24f), 0);
        } else {
            binding.footerContainer.setBackground(null);
            binding.footerContainer.setPadding(DimensionUtils.dpToPx(getContext(), 8f), 0, DimensionUtils.dpToPx(getContext(), 24f), 0);
        }
        if (channelId == R.id.twitter_icon_button) {
            binding.facebookLayout.setBackgroundResource(
                    R.drawable.bg_left_vertical_divider);
            binding.facebookLayout.setPadding(DimensionUtils.dpToPx(getContext(), 24f), 0, DimensionUtils.dpToPx(getContext(), 24f), 0);
        } else {
            binding.facebookLayout.setBackground(null);
            binding.facebookLayout.setPadding(DimensionUtils.dpToPx(getContext(), 8f), 0, DimensionUtils.dpToPx(getContext(), 24f), 0);
        }
    }

    /**
     * Recomputes the distinct non-Twitter, non-Facebook providers from the selection. With several
     * providers the stacked icon is tinted when unchosen; mutate keeps the tint off other users of
     * the same drawables. With one provider the plain icon is used. With none, the button is left
     * as it was.
     */
    private void updateOtherChannelIcon(boolean selected, ImageButton view) {
        List<String> otherProviders = new ArrayList<>();
        for (ChannelSelection selection : selectedChannels) {
            if (!ChannelHelper.isTwitter(selection.channel.provider) && !ChannelHelper.isFacebook(selection.channel.provider)) {
                if (!otherProviders.contains(selection.channel.provider)) {
                    otherProviders.add(selection.channel.provider);
                }
            }
        }
        if (!otherProviders.isEmpty()) {
            if (otherProviders.size() > 1) {
                LayerDrawable drawable = buildStackedChannelIcon(otherProviders);
                if (!selected) {
                    drawable.getDrawable(0);
                    drawable.mutate();
                    drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_60_percent), PorterDuff.Mode.SRC_ATOP);
                }
                view.setImageDrawable(drawable);
            } else {
                setChannelIcon(selected, view, ChannelHelper.getIconResource(getContext(), otherProviders.get(0), true));
            }
        }
    }

    /**
     * Request codes: 1 is the channel picker, 2 is add-channel from openChannelPicker, and 3 is
     * add-channel started by onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1://channel picker
                // After the picker, channels are reloaded and the activity finishes if nothing
                // eligible remains. Otherwise the picker's ids become the new selection.
                if (resultCode == Activity.RESULT_OK) {
                    loadChannels();
                    if (channelsById == null || channelsById.isEmpty() || !hasMatchingUserChannel()) {
                        getActivity().finish();
                    }
                    updateSelectedChannels(data.getLongArrayExtra("BUNDLE_SELECTED_CHANNEL_IDS"));
                    showTooltips();
                } else if (selectedChannelIds == null || selectedChannelIds.length == 0) {
                    shareButton.setEnabled(false);
                }
                break;
            case 2://add channel
                if (resultCode == Activity.RESULT_OK) {
                    loadChannels();
                    // Merges the add-channel result into the current selection. Added ids are
                    // appended once, then removed ids are dropped. Example: selection [5, 7],
                    // added [7, 9], removed [5] gives [7, 9].
                    if (channelsById != null && !channelsById.isEmpty() && hasMatchingUserChannel()) {
                        long[] added = data.getExtras().getLongArray("BUNDLE_CHANNELS_ADDED");
                        long[] removed = data.getExtras().getLongArray("BUNDLE_CHANNELS_REMOVED");
                        List<Long> idList = DimensionUtils.toList(selectedChannelIds);
                        if (added != null) {
                            for (long id : added) {
                                if (!idList.contains(id)) {
                                    idList.add(id);
                                }
                            }
                        }
                        if (removed != null && removed.length != 0) {
                            idList.removeAll(DimensionUtils.toList(removed));
                        }
                        updateSelectedChannels(DimensionUtils.toArray(idList));
                    } else {
                        getActivity().finish();
                    }
                } else if (selectedChannelIds == null || selectedChannelIds.length == 0) {
                    shareButton.setEnabled(false);
                }
                break;
            case 3:
                // pendingChannelId is still 0 when onAddChannel did not run before this result,
                // meaning no channel was added, so the screen closes.
                if (pendingChannelId == 0) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Event-bus handler, active while registered by openChannelPicker or onCreateView. The channel
     * is added only while the fragment is attached, but the id is always recorded for onDataReady
     * and request 3. Unregistering means one delivery per registration.
     */
    @CallbackKeep
    protected void onAddChannel(boolean b, String s, long userChannelId) {
        if (isAdded()) {
            addChannel(b, s, userChannelId);
        }
        pendingChannelId = userChannelId;
        VoiceStormApp.instance.getEventBus().unregister(this);
    }

    /**
     * Click handler for the share button and the other-sharing rows. The share button hides the
     * keyboard, then opens the scheduling sheet in share mode or submits directly in reaction
     * mode.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_button:
                helperActivity.hideKeyboard(null);
                if (reactionType == null) {
                    showShareOptionsSheet();
                } else {
                    submitReaction();
                }
                break;
            case R.id.share_other_options_copy_link:
                SharePostTaskFragment.getInstance(getFragmentManager()).copyPostLink(post);
                break;
            case R.id.share_other_options_email:
                SharePostTaskFragment.getInstance(getFragmentManager()).sendEmail(post);
                break;
            case R.id.share_other_options_facebook:
                SharePostTaskFragment.getInstance(getFragmentManager()).shareToFacebook(post, createCallback("onShareOnFacebookResult"));
                break;
            case R.id.share_other_options_instagram:
                // The Instagram path uses the parent fragment manager and passes this fragment
                // along, unlike the other rows.
                SharePostTaskFragment.getInstance(getParentFragmentManager()).shareToInstagram(this, post);
                break;
            case R.id.share_other_options_linked_in:
                SharePostTaskFragment.getInstance(getFragmentManager()).shareToLinkedIn(post);
                break;
            case R.id.share_other_options_more:
                SharePostTaskFragment.getInstance(getFragmentManager()).shareMore(post);
                break;
            case R.id.share_other_options_twitter:
                SharePostTaskFragment.getInstance(getFragmentManager()).shareToTwitter(post);
                break;
            case R.id.share_other_options_xing:
                SharePostTaskFragment.getInstance(getFragmentManager()).shareToXing(post);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the arguments, sets up the share button and the Twitter character limit, restores or
     * derives the selected ids, then either builds the UI or redirects when no channel fits the
     * requested share type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SharePostBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        Bundle args = argumentsOrEmpty();
        reactionType = (DsApiEnums.ProviderReactionTypeEnum) HelperFragment.getEnum(DsApiEnums.ProviderReactionTypeEnum.class, args,
                "com.garlevio.android.voicestorm.ReactionType");
        activityReason = (DsApiEnums.UserActivityReasonEnum) HelperFragment.getEnum(DsApiEnums.UserActivityReasonEnum.class, args,
                "com.garlevio.android.voicestorm.Reason");
        activityId = args.containsKey("com.garlevio.android.voicestorm.ActivityId") ? args.getLong("com.garlevio.android.voicestorm.ActivityId") : null;
        post = ActivityHelper.getPostById(args.getString("com.garlevio.android.voicestorm.PostId"));
        shareTypeExtra = args.getString("BUNDLE_SHARE_TYPE");
        shareButton = binding.submitButton;
        shareButton.setText(getString(R.string.post_share));
        // Posted so the measurement runs after layout, once the button has a width.
        shareButton.post(this::autoSizeShareText);
        if (post != null) {
            // The first share rule for a Twitter provider sets the counter's limit; later Twitter
            // rules are ignored.
            for (DsApiPostShareCommentRules rules : post.shareCommentRules) {
                if (ChannelHelper.isTwitter(rules.provider)) {
                    binding.twitterProgress.setCharLimit(rules.shareMaxCharacterLimit);
                    break;
                }
            }
        }
        // Finds the reaction matching reactionType to get its button text and length limit; if
        // several match, the last one wins.
        for (DsApiProviderReaction reaction : DiscussionPermissions.getProviderReactions(getContext(), post)) {
            DsApiEnums.ProviderReactionTypeEnum type = reaction.getReactionType();
            if (reactionType == type) {
                reactionText = reaction.displayText;
                reactionMaxLength = reaction.maxCharacterLimit;
            }
        }
        // On recreation, the saved selection replaces the default, which is every eligible channel
        // after filterChannels.
        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_SELECTED_CHANNEL_IDS")) {
            selectedChannelIds = savedInstanceState.getLongArray("BUNDLE_SELECTED_CHANNEL_IDS");
        } else {
            List<DsApiUserChannel> tmpList = ChannelTaskFragment.filterChannels(
                    ChannelTaskFragment.getUserChannels(post, reactionType != null, shareTypeExtra));
            selectedChannelIds = new long[tmpList.size()];
            int i = 0;
            for (DsApiUserChannel channel : tmpList) {
                selectedChannelIds[i++] = channel.userChannelId;
            }
        }
        loadChannels();
        // With a share type but no matching channel, a Facebook type goes straight to native
        // Facebook sharing. Any other type opens the add-channel screen with request 3. The
        // fragment registers on the event bus first so onAddChannel can record the new channel.
        if (shareTypeExtra != null) {
            if (channelsById == null || channelsById.isEmpty() || !hasMatchingUserChannel()) {
                if (shareTypeExtra.equals(DsApiEnums.ChannelTypeEnum.Facebook.name())) {
                    SharePostTaskFragment.getInstance(getFragmentManager()).shareToFacebook(post, createCallback("onShareOnFacebookResult"));
                } else {
                    Bundle bundle = BundleBuilder.create()
                            .putList("BUNDLE_CHANNEL_TYPES", ChannelTaskFragment.getChannelTypes(post, reactionType != null))
                            .putString("BUNDLE_SHARE_TYPE", shareTypeExtra)
                            .build();
                    VoiceStormApp.instance.getEventBus().register(this);
                    Intent intent = ActivityNavigator.intentFor(getContext(),
                            ActivityNavigator.ActivityDestination.AddChannel, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 3);
                }
            } else {
                // Selection setup comes before updateShareOptionVisibility, and both run only when
                // a usable channel exists.
                updateSelectedChannels(selectedChannelIds);
                showTooltips();
                updateShareOptionVisibility();
            }
        } else {
            updateSelectedChannels(selectedChannelIds);
            showTooltips();
            updateShareOptionVisibility();
        }
        return binding.getRoot();
    }

    /**
     * Handles only the scheduling dialog's request key 2563, set in onBottomSheetBuild. A positive
     * button shares once at the picked date; other buttons do nothing.
     */
    @Override
    public void onDialogButtonPressed(Bundle arguments) {
        switch (arguments.getInt(SharePostTaskFragment.SCHEDULE_REQUEST_KEY)) {
            case 2563:
                switch (arguments.getInt(GenericDialogFragment.BUTTON_WHICH)) {
                    case Dialog.BUTTON_POSITIVE:
                        Date date = ScheduledOptionsDialogFragment.getScheduledDate(arguments);
                        submitShare(DsApiEnums.ScheduleTypeEnum.Manual, Arrays.asList(date));
                        break;
                }
                break;
        }
    }

    /**
     * Target of the onReactionComplete callback from submitReaction. Progress is hidden first in
     * both outcomes. Success returns RESULT_OK with a message naming the reaction and post title,
     * flags a refresh and finishes. Failure goes to handleApiErrors with a default message, and
     * the screen stays open.
     */
    @CallbackKeep
    public void onReactionComplete(DsApiEnums.ProviderReactionTypeEnum type,
                                   DsApiResponse<DsApiSuccess> response) {
        hideProgress();
        if (DsApiUtilities.isSuccess(response)) {
            String message = getString(R.string.share_reaction_success, reactionText,
                    SharePostTaskFragment.getPostTitle(post));
            Intent resultIntent = new Intent();
            resultIntent.putExtra("BUNDLE_SHARE_SUCCESS_MESSAGE", message);
            resultIntent.putExtra("BUNDLE_SHARE_REACTION_TYPE", type);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            ActivityHelper.setNeedsRefresh(true);
            getActivity().finish();
        } else {
            handleApiErrors(true, getString(R.string.share_reaction_error_default, reactionText, SharePostTaskFragment.getPostTitle(post)),
                    null, response.error);
        }
    }

    /**
     * Saves the selected ids, which onCreateView reads back in place of the default list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLongArray("BUNDLE_SELECTED_CHANNEL_IDS", selectedChannelIds);
        if (reactionType != null) {
            // Stores the reaction's display text under the reaction-type key, and only in reaction
            // mode.
            outState.putString("com.garlevio.android.voicestorm.ReactionType", reactionText);
        }
    }

    /**
     * Target of the onShareComplete callback from submitShare, which carries the schedule type and
     * dates. The first response's error goes to handleApiErrors with a callback that retries
     * through doShareAfterMucIsResolved. When the error is handled there, this method stops.
     */
    @CallbackKeep
    public void onShareComplete(final DsApiEnums.ScheduleTypeEnum type,
                                List<Date> dates, SharePostTaskFragment.ShareResult result) {
        hideProgress();
        if (handleApiErrors(false, null,
                createCallback("doShareAfterMucIsResolved").withArgs(type.toString(), dates),
                result.responses[0].error)) {
            return;
        }
        String message = "";
        // Any success leads to RESULT_OK. Immediate shares mark the post shared and report all or
        // partial success; for example, 2 of 3 channels gives the partial message with 2 and 3.
        if (result.hasSuccess()) {
            if (type == DsApiEnums.ScheduleTypeEnum.Now) {
                ActivityHelper.markPostShared(post.postId);
                if (result.allSucceeded()) {
                    message = getString(R.string.share_success);
                } else if (result.hasSuccess()) {
                    message = getString(R.string.share_partial_success_channel, result.successCount, result.totalCount);
                }
            } else if (type == DsApiEnums.ScheduleTypeEnum.Auto) {
                ActivityHelper.setScheduleRefresh(true);
                // Auto and Manual both flag a schedule refresh and report all or partial
                // scheduling. When nothing was scheduled they finish with an error and return,
                // which skips the callback below.
                if (result.allScheduled()) {
                    message = getString(R.string.scheduled_confirmation_message, result.getScheduledTime());
                } else if (result.partiallyScheduled()) {
                    message = getString(R.string.schedule_partial_success_channel, result.successCount, result.totalCount, result.getScheduledTime());
                } else if (!result.partiallyScheduled()) {
                    finishWithError(ApiErrorHelper.getErrorMessage(getContext(),
                            R.string.schedule_failure_error_default, result.responses[0].error));
                    return;
                }
            } else {
                ActivityHelper.setScheduleRefresh(true);
                if (result.allScheduled()) {
                    message = getString(R.string.scheduled_confirmation_message, result.getScheduledTime());
                } else if (result.partiallyScheduled()) {
                    message = getString(R.string.schedule_partial_success_channel, result.successCount, result.totalCount, result.getScheduledTime());
                } else if (!result.partiallyScheduled()) {
                    finishWithError(ApiErrorHelper.getErrorMessage(getContext(),
                            R.string.schedule_failure_error_default, result.responses[0].error));
                    return;
                }
            }
            ActivityHelper.setNeedsRefresh(true);
            finishWithSuccess(type, message);
        } else {
            // No success at all finishes with an error message built from the first response.
            finishWithError(ApiErrorHelper.getErrorMessage(getContext(),
                    R.string.share_failure_error_default, result.responses[0].error));
        }
        // An optional callback from the arguments is told the type and whether every channel
        // succeeded. It is reached after finishWithSuccess and after the no-success error, but not
        // after the scheduling-failure returns.
        Callback callback = (Callback) argumentsOrEmpty().getParcelable("com.garlevio.android.voicestorm.Callback");
        if (callback != null) {
            callback.invoke(getActivity(), type, result.allSucceeded());
        }
    }

    /**
     * Null reactionType means share mode.
     */
    public boolean isNotReaction() {
        return reactionType == null;
    }

    /**
     * Target of the named callback passed to shareToFacebook; the result is not used here.
     */
    @CallbackKeep
    public void onShareOnFacebookResult(boolean isSuccess, String message) {
    }

    /**
     * Switches the visible input to the channel whose icon was tapped, using the icon's view id.
     */
    @CallbackKeep
    public void onChannelIconClick(View view) {
        updateChannelIconButtons(view.getId());
    }

    /**
     * Opens the channel picker, or add-channel when no channels are loaded.
     */
    @CallbackKeep
    public void onClickChannelList() {
        openChannelPicker();
    }

    /**
     * Tints a drawable with 60% white for unselected icons. mutate gives this drawable its own
     * state, so the tint does not spread to other drawables loaded from the same resource. A null
     * drawable gives back null.
     */
    public Drawable tintDrawable(Drawable d) {
        if (d == null) {
            return null;
        }
        Drawable mutated = d.mutate();
        mutated.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_60_percent), PorterDuff.Mode.SRC_ATOP);
        return mutated;
    }

    /**
     * Retry target named in onShareComplete; the schedule type arrives as its enum name and is
     * turned back into the enum before resubmitting.
     */
    @CallbackKeep
    private void doShareAfterMucIsResolved(String type, List<Date> dates) {
        submitShare(DsApiEnums.ScheduleTypeEnum.valueOf(type), dates);
    }

    /**
     * Shrinks the share button's text in 1px steps until the measured label fits inside the
     * button. Available width is the button width minus both paddings, the icon margin and the
     * icon's width when there is one. Example: a 120px-wide label with 100px available steps the
     * font size down until the bounds are 100px or less.
     */
    private void autoSizeShareText() {
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTypeface(shareButton.getTypeface());
        float fontSize = shareButton.getTextSize();
        paint.setTextSize(fontSize);
        String text = getString(R.string.post_share);
        paint.getTextBounds(text, 0, text.length(), bounds);
        Drawable left = shareButton.getLeftIconDrawable();
        float availableWidth;
        if (left != null) {
            availableWidth = shareButton.getWidth() - shareButton.getPaddingStart() -
                    shareButton.getPaddingEnd() -
                    shareButton.getLeftIconDrawableMarginRight() -
                    left.getIntrinsicWidth();
        } else {
            availableWidth = shareButton.getWidth() - shareButton.getPaddingStart() -
                    shareButton.getPaddingEnd() -
                    shareButton.getLeftIconDrawableMarginRight();
        }
        while (bounds.width() > availableWidth) {
            fontSize = fontSize - 1f;
            paint.setTextSize(fontSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Option ids 1, 2 and 3 map to now, auto and custom scheduling in onBottomSheetBuild, which
     * the sheet calls through a named callback.
     */
    private void showShareOptionsSheet() {
        final BottomSheetFragment.BottomSheetBuilder dialogSheet = BottomSheetFragment.newBuilder();
        dialogSheet.setTitle(R.string.share_post_dialog_title);
        dialogSheet.addOption(R.string.schedule_share_now, 1);
        dialogSheet.addOption(R.string.schedule_share_auto, 2);
        dialogSheet.addOption(R.string.schedule_share_custom, 3);
        dialogSheet.setCallback(createCallback("onBottomSheetBuild"));
        dialogSheet.show(getFragmentManager());
    }

    /**
     * 1 shares now, 2 auto-schedules, and 3 opens the date picker with request key 2563, so the
     * answer comes back to onDialogButtonPressed on this fragment.
     */
    @CallbackKeep
    private void onBottomSheetBuild(int which) {
        switch (which) {
            case 1:
                submitShare(DsApiEnums.ScheduleTypeEnum.Now, null);
                break;
            case 2:
                submitShare(DsApiEnums.ScheduleTypeEnum.Auto, null);
                break;
            case 3:
                Bundle bundle = new Bundle();
                ScheduledOptionsDialogFragment dialogFragment = new ScheduledOptionsDialogFragment();
                bundle.putInt(SharePostTaskFragment.SCHEDULE_REQUEST_KEY, 2563);
                dialogFragment.setArguments(bundle);
                dialogFragment.setDialogCallback(this, this);
                dialogFragment.show(getFragmentManager(), ScheduledOptionsDialogFragment.TAG);
                break;
        }
    }

    /**
     * Loads a fresh drawable and tints it when the icon is not the selected one.
     */
    public void setChannelIcon(boolean selected, ImageButton button, int drawable) {
        Drawable d = ContextCompat.getDrawable(getContext(), drawable);
        if (!selected) {
            d = tintDrawable(d);
        }
        button.setImageDrawable(d);
    }

    /**
     * Needs a FacebookNative config and either the Facebook SDK or app. Posts with a channel
     * filter must also match FacebookNative. Image-only posts are excluded.
     */
    public boolean isNativeFacebookEnabled(DsApiPost apiPost) {
        boolean enabled = optionConfigs.get(DsApiEnums.ChannelTypeEnum.FacebookNative) != null
                && (SharePostTaskFragment.isFacebookSdkAvailable() || SharePostTaskFragment.isFacebookAppInstalled());
        if (ChannelTaskFragment.hasChannelFilter(apiPost)) {
            enabled &= ChannelTaskFragment.matchesChannelType(apiPost, DsApiEnums.ChannelTypeEnum.FacebookNative.name());
        }
        return enabled & !apiPost.shareImagesOnly;
    }

    /**
     * Needs an InstagramNative config and an Instagram post. As a side effect the audience label
     * takes the config's display name.
     */
    public boolean isInstagramEnabled(DsApiPost apiPost) {
        boolean enabled = false;
        DsApiOtherSharingOptionConfig optionConfig = optionConfigs.get(DsApiEnums.ChannelTypeEnum.InstagramNative);
        if (optionConfig != null && ChannelHelper.isInstagram(apiPost.provider)) {
            binding.audienceLabel.setText(optionConfig.displayName);
            enabled = true;
        }

        return enabled;
    }

    /**
     * Passes the post id and the selected image position, which is 0 when the argument is missing,
     * to the Instagram options sheet.
     */
    public void showInstagramOptions() {
        Bundle args = argumentsOrEmpty();
        int selectedImagePosition = args.getInt("com.garlevio.android.voicestorm.PostSelectedImagePosition");
        InstagramShareOptionsBottomSheetDialogFragment fragment = new InstagramShareOptionsBottomSheetDialogFragment();
        fragment.setArguments(BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", post.postId)
                .putInt("com.garlevio.android.voicestorm.PostSelectedImagePosition", selectedImagePosition)
                .build());
        fragment.show(getParentFragmentManager(), "InstagramBottomSheetDialogFragment");
    }

    /**
     * Needs a LinkedInNative config; posts with a channel filter must also match LinkedInNative.
     */
    public boolean isLinkedInEnabled(DsApiPost apiPost) {
        boolean enabled = optionConfigs.get(DsApiEnums.ChannelTypeEnum.LinkedInNative) != null;
        if (ChannelTaskFragment.hasChannelFilter(apiPost)) {
            enabled &= ChannelTaskFragment.matchesChannelType(apiPost, DsApiEnums.ChannelTypeEnum.LinkedInNative.name());
        }
        return enabled;
    }

    /**
     * Sets the mentions label from the TwitterNative config when present, then applies the same
     * config and channel-filter rule as LinkedIn. Any exception is logged and reported as
     * disabled.
     */
    public boolean isTwitterEnabled(DsApiPost apiPost) {
        try {
            DsApiOtherSharingOptionConfig optionConfig = optionConfigs.get(DsApiEnums.ChannelTypeEnum.TwitterNative);
            if (optionConfig != null) {
                binding.mentionsText.setText(optionConfig.displayName);
            }
            boolean enabled = optionConfig != null;
            if (ChannelTaskFragment.hasChannelFilter(apiPost)) {
                enabled &= ChannelTaskFragment.matchesChannelType(apiPost, DsApiEnums.ChannelTypeEnum.TwitterNative.name());
            }
            return enabled;
        } catch (Exception e) {
            Log.d("SharePostTaskFragment", "TwitterNative not enabled.");
        }
        return false;
    }

    /**
     * Needs a XingNative config, a post without embedded media, and a post that is not image-only.
     */
    public boolean isXingEnabled(DsApiPost apiPost) {
        return optionConfigs.get(DsApiEnums.ChannelTypeEnum.XingNative) != null
                && !MediaResolver.isEmbeddedMedia(apiPost)
                && !apiPost.shareImagesOnly;
    }

    /**
     * Since && binds tighter than ||, a special post always qualifies. Other posts must lack
     * embedded media, allow sharing, and have native mobile sharing enabled in config.
     */
    public static boolean canShareNatively(DsApiPost apiPost) {
        return MediaResolver.isSpecialPost(apiPost)
                || !MediaResolver.isEmbeddedMedia(apiPost)
                && DiscussionPermissions.isShareAllowed(apiPost)
                && AppConfigAccess.getInstance().getConfig().enableNativeMobileSharing;
    }

    /**
     * Links show only for posts that are not image-only and lack embedded media, when config
     * allows share links.
     */
    public static boolean canShowShareLinks(DsApiPost apiPost) {
        return !apiPost.shareImagesOnly
                && !MediaResolver.isEmbeddedMedia(apiPost)
                && AppConfigAccess.getInstance().getConfig().showPostShareLinks;
    }

    /**
     * Same grouping as canShareNatively: special posts always qualify, and other posts also must
     * not be image-only and need email sharing enabled.
     */
    public static boolean canShareByEmail(DsApiPost apiPost) {
        return MediaResolver.isSpecialPost(apiPost)
                || !MediaResolver.isEmbeddedMedia(apiPost)
                && DiscussionPermissions.isShareAllowed(apiPost)
                && !apiPost.shareImagesOnly
                && AppConfigAccess.getInstance().getConfig().enableShareByEmail;
    }

    /**
     * Uses result code 2, which differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
     * can tell a failed share apart and read the error message.
     */
    private void finishWithError(String errorMessage) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("BUNDLE_SHARE_ERROR_MESSAGE", errorMessage);
        getActivity().setResult(2, resultIntent);
        getActivity().finish();
    }

    /**
     * The switch tooltip is built only when an anchor is visible, suggested text applies, and the
     * preference store still allows the "first switch" tooltip. Its show is posted so it runs
     * after the current layout pass.
     */
    private void showTooltips() {
        if (isTooltipAnchorVisible() && isSuggestedTextAvailable()
                && FcmPrefs.shouldShowTooltip(getContext(), "tooltip_id_first_switch")) {
            switchTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(getTooltipAnchor(1))
                    .contentView(R.layout.tooltip_layout, R.id.tooltip_text)
                    .text(R.string.tool_tip_switch_text)
                    .gravity(Gravity.BOTTOM)
                    .transparentOverlay(true)
                    .animated(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .build();
            binding.divider.postDelayed(this::showSwitchTooltip, 0);
        }
        // Dismisses both tooltips 3000 ms after this call, whether or not either was shown.
        binding.submitButton.postDelayed(hideTooltipsTask, 3000);

        // The add-channel tooltip needs more than one provider icon and its own first-time
        // preference; it appears 750 ms later, after the switch tooltip.
        if (channelIconCount > 1 && FcmPrefs.shouldShowTooltip(getContext(), "tooltip_id_first_add")) {
            addChannelTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(getTooltipAnchor(2))
                    .contentView(R.layout.tooltip_layout, R.id.tooltip_text)
                    .text(R.string.tool_tip_add_sharing_text)
                    .gravity(Gravity.TOP)
                    .transparentOverlay(true)
                    .dismissOnOutsideTouch(false)
                    .animated(true)
                    .dismissOnInsideTouch(true)
                    .build();
            binding.divider.postDelayed(this::showAddChannelTooltip, 750);
        }
        binding.submitButton.postDelayed(hideTooltipsTask, 3000);
    }

    /**
     * Hides the share button's whole container and shows both the inline bar and a progress
     * dialog; hideProgress reverses all three.
     */
    private void showProgress() {
        ((View) shareButton.getParent()).setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        GenericDialogFragment.newProgressDialog(getActivity(), getString(R.string.progress_bar_loading), true);
    }

    /**
     * With channels loaded, opens the picker (request 1) with the current selection. Otherwise
     * opens add-channel (request 2) for the post's channel types. Either way the fragment
     * registers on the event bus so onAddChannel can record a newly added channel.
     */
    private void openChannelPicker() {
        if (channelsById != null && !channelsById.isEmpty()) {
            Bundle bundle = BundleBuilder.create()
                    .putLongArray("BUNDLE_SELECTED_CHANNEL_IDS", selectedChannelIds)
                    .putString("com.garlevio.android.voicestorm.PostId", post.postId)
                    .putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType)
                    .putList("BUNDLE_CHANNEL_TYPES", ChannelTaskFragment.getChannelTypes(post, reactionType != null)).build();
            startActivityForResult(ActivityNavigator.intentFor(getContext(),
                    ActivityNavigator.ActivityDestination.Channels, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
        } else {
            argumentsOrEmpty().getStringArrayList("BUNDLE_CHANNEL_TYPES");
            Bundle bundle = BundleBuilder.create()
                    .putString("com.garlevio.android.voicestorm.PostId", post.postId)
                    .putList("BUNDLE_CHANNEL_TYPES",
                            ChannelTaskFragment.getChannelTypes(post, reactionType != null)).build();
            Intent intent = ActivityNavigator.intentFor(getContext(), ActivityNavigator.ActivityDestination.AddChannel, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 2);
        }

        VoiceStormApp.instance.getEventBus().register(this);
    }

    private void hideProgress() {
        ((View) shareButton.getParent()).setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        GenericDialogFragment.dismissDialog(getFragmentManager());
    }

    /**
     * Applies the post's channel type to each selection, then shows a single provider icon in
     * place of the share header icons.
     */
    private void applyReactionToChannels() {
        String postProvider = DiscussionPermissions.getChannelTypeName(post.provider);
        if (selectedChannels != null) {
            for (ChannelSelection selection : selectedChannels) {
                selection.applyProviderFilter(postProvider);
            }
        }
        updateSingleChannelIcon();
    }

    /**
     * Central selection update. Requires channelsById to be loaded, because ids it does not hold
     * are skipped and only logged. The add-channel chip is always appended after the channel
     * chips.
     */
    private void updateSelectedChannels(long[] ids) {
        binding.replyContainer.removeAllViews();
        selectedChannels = new ArrayList<>();
        if (ids != null && ids.length > 0) {
            ChannelSelection selection;
            DsApiUserChannel channel;
            for (long id : ids) {
                channel = channelsById.get(id);
                if (channel != null) {
                    selection = new ChannelSelection(this, binding.replyContainer, channel);
                    selectedChannels.add(selection);
                    binding.replyContainer.addView(selection.view);
                } else {
                    Log.d("ShareViewFragment", "updateSelectedChannels: no channel");
                }
            }
        }
        AddChannelHorizontalBinding addChannel = AddChannelHorizontalBinding.inflate(LayoutInflater.from(getContext()), binding.replyContainer, false);
        addChannel.setShareViewFragment(this);
        binding.replyContainer.addView(addChannel.getRoot());

        // The no-channel hint shows when nothing was selected, or in reaction mode when no
        // selected channel matches the post's provider.
        if (selectedChannels == null || selectedChannels.isEmpty() || !hasMatchingSelectedChannel()) {
            binding.noChannelText.setVisibility(View.VISIBLE);
            addChannel.channelName.setVisibility(View.VISIBLE);
        } else {
            binding.noChannelText.setVisibility(View.GONE);
            addChannel.channelName.setVisibility(View.GONE);
        }
        // Stores the ids as given, so skipped ids stay in the saved selection.
        selectedChannelIds = ids;
        // Share mode must set the icons before setupShareTargets, because it reads the
        // hasXxxChannel flags they set.
        if (isNotReaction()) {
            binding.shareContainer.setVisibility(View.VISIBLE);
            binding.reactionContainer.setVisibility(View.GONE);
            updateChannelIcons();
            setupShareTargets();
        } else {
            binding.reactionContainer.setVisibility(View.VISIBLE);
            binding.shareContainer.setVisibility(View.GONE);
            updateReactionUi();
            applyReactionToChannels();
        }
        // Runs after the mode-specific setup, so it decides the final enabled state of the share
        // button. Reactions other than a Twitter Share keep the text check from updateReactionUi.
        if (isShareBlocked()) {
            // Enables the button unconditionally only in share mode or for a Share of a Twitter
            // post.
            shareButton.setEnabled(false);
        } else if (isNotReaction() || (reactionType == DsApiEnums.ProviderReactionTypeEnum.Share
                && ChannelHelper.isTwitter(post.provider))) {
            shareButton.setEnabled(true);
        }
    }

    /**
     * Shows the first valid selection's icon in the other-channels slot and hides the Twitter and
     * Facebook icons. The dividers are reset as for a single icon even when no selection is valid.
     */
    private void updateSingleChannelIcon() {
        for (ChannelSelection selection : selectedChannels) {
            if (!selection.isValid()) {
                continue;
            }
            binding.twitterLayout.setVisibility(View.GONE);
            binding.facebookLayout.setVisibility(View.GONE);
            binding.footerContainer.setVisibility(View.VISIBLE);
            binding.otherIconButton.setImageResource(ChannelHelper.getIconResource(getContext(), selection.channel.provider, true));
            binding.headerText.setVisibility(View.GONE);
            break;
        }
        updateDividers(0, R.id.other_icon_button);
    }

    // Stacks the icons of the first two providers; the count of the rest is shown as "+n"
    private LayerDrawable buildStackedChannelIcon(List<String> channels) {
        // Expects at least two providers, which both callers check. channels[1] becomes bottom
        // layer 0 and channels[0] becomes top layer 1. The top layer gets a 20px right inset so
        // the bottom icon shows beside it. Example: four providers show the first two icons and
        // "+2".
        Drawable[] drawables = new Drawable[2];
        int index = 0;
        for (int i = 1; i >= 0; i--) {
            drawables[index++] = ContextCompat.getDrawable(getContext(),
                    ChannelHelper.getIconResource(getContext(), channels.get(i), true));
        }
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        for (int i = 1; i > 0; i--) {
            layerDrawable.setLayerInset(i, 0, 0, i * 20, 0);
        }
        if (channels.size() - 2 > 0) {
            binding.headerText.setVisibility(View.VISIBLE);
            binding.headerText.setText("+" + (channels.size() - 2));
        } else {
            binding.headerText.setVisibility(View.GONE);
        }
        return layerDrawable;
    }

    /**
     * Reacts on every selected channel (filter 0), and does nothing when there are none. Only
     * Comment and Share send the trimmed input text; other types send null.
     */
    private void submitReaction() {
        Set<DsApiUserChannel> channelSet = ChannelTaskFragment.toChannelSet(getChannelsForFilter(0));
        if (!channelSet.isEmpty()) {
            final String comment = reactionType == DsApiEnums.ProviderReactionTypeEnum.Comment
                    || reactionType == DsApiEnums.ProviderReactionTypeEnum.Share
                    ? binding.charInput.getText().toString().trim() : null;
            final long userId = AccountManager.getInstance(getActivity()).getSession().getUserId();

            showProgress();
            SharePostTaskFragment.getInstance(getFragmentManager()).submitReaction(post.postId,
                    reactionType, userId, new ArrayList<>(channelSet), comment, activityReason,
                    (activityId != null) ? Long.toString(activityId) : null,
                    createCallback("onReactionComplete"));
        }
    }

    /**
     * Shows progress first, then builds one group per active target with that target's filter;
     * targets whose filter matches no selected channel are left out. Capacity 3 matches the three
     * targets. With no groups, progress is hidden and nothing is sent.
     */
    private void submitShare(DsApiEnums.ScheduleTypeEnum scheduleType, List<Date> scheduleSlots) {
        showProgress();
        List<SharePostTaskFragment.ShareChannelGroup> groups = new ArrayList<>(3);
        for (ShareTarget target : shareTargets) {
            if (target.isActive()) {
                List<DsApiUserChannel> channels = getChannelsForFilter(target.getFilter());
                if (!channels.isEmpty()) {
                    groups.add(new SharePostTaskFragment.ShareChannelGroup(channels, target.getGroupLabel()));
                }
            }
        }
        if (groups.size() > 0) {
            helperActivity.hideKeyboard(null);
            SharePostTaskFragment taskFragment = SharePostTaskFragment.getInstance(getFragmentManager());
            if (taskFragment != null) {
                // The callback carries the schedule type and slots, so onShareComplete gets them
                // back with the result.
                taskFragment.submitShare(post.postId,
                        scheduleType, activityReason, (activityId != null) ? Long.toString(activityId) : null,
                        createCallback("onShareComplete").withArgs(scheduleType, scheduleSlots),
                        scheduleSlots,
                        groups);
            }
        } else {
            hideProgress();
        }
    }

    /**
     * Refreshes only the targets that report they need it.
     */
    public void refreshShareTargets() {
        for (ShareTarget target : shareTargets) {
            if (target.needsRefresh()) {
                target.refresh();
            }
        }
    }
}
