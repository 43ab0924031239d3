/*
 * Registers each data-bound layout once, in a static initializer, under its layout id, its name
 * and the tag string "layout/<name>_0", then answers the data binding library's lookups from those
 * tables. A single root view goes through the getDataBinder that takes a View, which checks the
 * root's tag against the registered name before calling the layout's factory. A merge layout's
 * roots go through the View[] overload and the merge table instead. getLayoutId turns a tag back
 * into a layout id, and collectDependencies hands back the base adapters library's mapper.
 */
package com.cooperhealth.pulseplus.dysi;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.IncludeLoginFooterBindingImpl;
import app.databinding.WebLoginBinding;
import app.databinding.MessageBarBindingImpl;
import app.databinding.MessageListBinding;
import app.databinding.FragmentSettingsBindingImpl;
import app.databinding.LanguageSettingsBinding;
import app.databinding.PasswordSettingBindingImpl;
import app.databinding.EmailSettingsBindingImpl;
import app.databinding.DivisionsFragmentBindingImpl;
import app.databinding.LabeledValueEditBinding;

/**
 * The app's layouts with data binding, each to its binding implementation. A layout's root view
 * carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Every constructor reference passed to add fits this shape, so each binding class listed with
     * add needs a constructor taking a DataBindingComponent and the root View.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /** A merge layout's binding: the layout's root views, the first tagged "layout/<name>_0". */
    private interface MergeFactory {
        /**
         * Fitted by a constructor reference that takes a DataBindingComponent and the roots array,
         * as PostCreatorBinding's does.
         */
        ViewDataBinding create(DataBindingComponent component, View[] roots);
    }

    /**
     * Layout id to bare layout name, filled by both add and addMerge; both getDataBinder overloads
     * rebuild the expected tag and their error message from it.
     */
    private static final SparseArray<String> NAMES = new SparseArray<>();
    /**
     * Only addMerge writes here and only add writes FACTORIES, so each getDataBinder overload
     * finds just the layouts registered its own way.
     */
    private static final SparseArray<MergeFactory> MERGE_FACTORIES = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    /**
     * The reverse of NAMES, keyed by the full tag, so getLayoutId needs one hash lookup; for
     * example "layout/about_0" maps to R.layout.about.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    /**
     * Writes all three tables for one layout so lookups by id and by tag agree; registering the
     * same id or tag again overwrites the earlier entry, because SparseArray.put and HashMap.put
     * both replace.
     */
    private static void add(int layoutId, String name, Factory factory) {
        NAMES.put(layoutId, name);
        FACTORIES.put(layoutId, factory);
        // The key is the whole tag including the "layout/" prefix and the "_0" suffix, the same
        // string getDataBinder builds for its check.
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    /**
     * Same bookkeeping as add, but the factory goes to MERGE_FACTORIES, so the layout can only be
     * built through the View[] overload.
     */
    private static void addMerge(int layoutId, String name, MergeFactory factory) {
        NAMES.put(layoutId, name);
        MERGE_FACTORIES.put(layoutId, factory);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    static {
        // The static block runs once when the class is first initialized, before any lookup, so
        // every layout below is known from the first call; the order of entries matters only if an
        // id or tag repeats.
        add(R.layout.include_login_footer, "include_login_footer", IncludeLoginFooterBindingImpl::new);
        // The binding class is chosen here, not derived from the layout name: fragment_web_login
        // builds a WebLoginBinding with no Impl suffix, while include_login_footer builds
        // IncludeLoginFooterBindingImpl, and both work as long as the constructor fits Factory.
        add(R.layout.fragment_web_login, "fragment_web_login", WebLoginBinding::new);
        // A fully qualified class name registers exactly like an imported one.
        add(R.layout.activity_community, "activity_community", app.databinding.CommunityActivityBindingImpl::new);
        add(R.layout.profile_community_header, "profile_community_header", app.databinding.ProfileCommunityHeaderBindingImpl::new);
        add(R.layout.item_profile_community, "item_profile_community", app.databinding.ProfileCommunityBinding::new);
        add(R.layout.fragment_message_list, "fragment_message_list", MessageListBinding::new);
        add(R.layout.message_bar, "message_bar", MessageBarBindingImpl::new);
        // fragment_settings and activity_debug (which builds SettingsBinding, further down) are
        // separate layouts; a root tagged "layout/activity_debug_0" passed with
        // R.layout.fragment_settings fails the tag check instead of getting the other binding.
        add(R.layout.fragment_settings, "fragment_settings", FragmentSettingsBindingImpl::new);
        add(R.layout.fragment_language_setting, "fragment_language_setting", LanguageSettingsBinding::new);
        add(R.layout.fragment_password_setting, "fragment_password_setting", PasswordSettingBindingImpl::new);
        add(R.layout.fragment_email_setting, "fragment_email_setting", EmailSettingsBindingImpl::new);
        add(R.layout.fragment_divisions, "fragment_divisions", DivisionsFragmentBindingImpl::new);
        add(R.layout.item_labeled_value_edit, "item_labeled_value_edit", LabeledValueEditBinding::new);
        add(R.layout.fragment_feed, "fragment_feed", app.databinding.FeedBindingImpl::new);
        add(R.layout.item_post, "item_post", app.databinding.PostItemBindingImpl::new);
        add(R.layout.include_internal_discussion_header, "include_internal_discussion_header", app.databinding.DiscussionHeaderBindingImpl::new);
        add(R.layout.item_carousel, "item_carousel", app.databinding.CarouselBinding::new);
        add(R.layout.item_carousel_post, "item_carousel_post", app.databinding.CarouselPostBindingImpl::new);
        // The only layout registered as a merge: asking the single-View getDataBinder for
        // R.layout.view_post_creator returns null because FACTORIES has no entry, and the first
        // root given to the View[] overload must be tagged "layout/view_post_creator_0".
        addMerge(R.layout.view_post_creator, "view_post_creator", app.databinding.PostCreatorBinding::new);
        add(R.layout.fragment_manage_feed_subscriptions, "fragment_manage_feed_subscriptions", app.databinding.FeedSubscriptionsBindingImpl::new);
        // item_parent_category and item_sub_category each get their own binding class and their
        // own tag, so neither root can be bound through the other's id.
        add(R.layout.item_parent_category, "item_parent_category", app.databinding.SubCategoryBinding::new);
        add(R.layout.item_sub_category, "item_sub_category", app.databinding.SubscriptionCategoryBinding::new);
        add(R.layout.about, "about", app.databinding.AboutBindingImpl::new);
        add(R.layout.custom_dialog, "custom_dialog", app.databinding.CustomDialogBinding::new);
        add(R.layout.item_award_badge, "item_award_badge", app.databinding.AwardBadgeItemBinding::new);
        add(R.layout.view_award_icon, "view_award_icon", app.databinding.AwardIconBindingImpl::new);
        add(R.layout.item_user_bookmark, "item_user_bookmark", app.databinding.BookmarkItemBinding::new);
        add(R.layout.branch_dialog, "branch_dialog", app.databinding.BranchDialogBindingImpl::new);
        add(R.layout.item_button, "item_button", app.databinding.ButtonItemBindingImpl::new);
        add(R.layout.item_checkable, "item_checkable", app.databinding.CheckableItemBindingImpl::new);
        add(R.layout.item_profile_community_nav_drawer_community_links, "item_profile_community_nav_drawer_community_links", app.databinding.CommunityLinksItemBindingImpl::new);
        add(R.layout.item_view_create_content_bar, "item_view_create_content_bar", app.databinding.ContentBarBindingImpl::new);
        add(R.layout.content_layout, "content_layout", app.databinding.ContentLayoutBindingImpl::new);
        add(R.layout.item_directory_user, "item_directory_user", app.databinding.DirectoryUserBinding::new);
        add(R.layout.item_dual_text, "item_dual_text", app.databinding.DualTextBindingImpl::new);
        add(R.layout.view_empty_state, "view_empty_state", app.databinding.EmptyStateBinding::new);
        add(R.layout.item_featured_category, "item_featured_category", app.databinding.FeaturedCategoryBinding::new);
        add(R.layout.fragment_invited_contacts, "fragment_invited_contacts", app.databinding.FragmentInvitedContactsBindingImpl::new);
        add(R.layout.item_icon_text, "item_icon_text", app.databinding.IconTextBindingImpl::new);
        add(R.layout.item_icon_title, "item_icon_title", app.databinding.IconTitleBindingImpl::new);
        add(R.layout.item_image_text, "item_image_text", app.databinding.ImageTextBindingImpl::new);
        add(R.layout.fragment_invite, "fragment_invite", app.databinding.InviteBinding::new);
        add(R.layout.item_invited_contact, "item_invited_contact", app.databinding.InvitedContactBinding::new);
        add(R.layout.item_profile_community_nav_drawer_grey, "item_profile_community_nav_drawer_grey", app.databinding.ItemProfileNavDrawerBindingImpl::new);
        add(R.layout.item_profile_community_nav_drawer_small, "item_profile_community_nav_drawer_small", app.databinding.ItemProfileNavDrawerSmallBindingImpl::new);
        add(R.layout.item_quick_link, "item_quick_link", app.databinding.ItemQuickLinkBindingImpl::new);
        add(R.layout.item_top_post, "item_top_post", app.databinding.ItemTopPostBindingImpl::new);
        add(R.layout.item_language, "item_language", app.databinding.LanguageItemBinding::new);
        add(R.layout.fragment_language_selection, "fragment_language_selection", app.databinding.LanguageSelectionBindingImpl::new);
        add(R.layout.fragment_leaderboard, "fragment_leaderboard", app.databinding.LeaderBoardRankBinding::new);
        add(R.layout.item_leaderboard_user, "item_leaderboard_user", app.databinding.LeaderboardUserBindingImpl::new);
        add(R.layout.fragment_login_loading, "fragment_login_loading", app.databinding.LoginLoadingBindingImpl::new);
        add(R.layout.login_powered_by, "login_powered_by", app.databinding.LoginPoweredByBinding::new);
        add(R.layout.login_title_helper, "login_title_helper", app.databinding.LoginTitleHelperBindingImpl::new);
        add(R.layout.fragment_mobile_home, "fragment_mobile_home", app.databinding.FragmentMobileHomeBindingImpl::new);
        add(R.layout.view_custom_page, "view_custom_page", app.databinding.ViewCustomPageBindingImpl::new);
        add(R.layout.list_layout, "list_layout", app.databinding.ListLayoutBindingImpl::new);
        add(R.layout.fragment_public_news_feed, "fragment_public_news_feed", app.databinding.PublicFeedBinding::new);
        add(R.layout.dialog_terms, "dialog_terms", app.databinding.TermsDialogBindingImpl::new);
        add(R.layout.activity_debug, "activity_debug", app.databinding.SettingsBinding::new);
        add(R.layout.fragment_debug_text, "fragment_debug_text", app.databinding.FragmentDebugTextBindingImpl::new);
        add(R.layout.member_award_fragment, "member_award_fragment", app.databinding.MemberAwardBindingImpl::new);
        add(R.layout.fragment_muc_gate, "fragment_muc_gate", app.databinding.MucGateBinding::new);
        add(R.layout.item_navigation, "item_navigation", app.databinding.NavigationBinding::new);
        add(R.layout.fragment_notification, "fragment_notification", app.databinding.NotificationFragmentBindingImpl::new);
        add(R.layout.item_notification, "item_notification", app.databinding.NotificationItemBinding::new);
        add(R.layout.item_notification_detail, "item_notification_detail", app.databinding.NotificationItemBaseBindingImpl::new);
        add(R.layout.fragment_compose_message, "fragment_compose_message", app.databinding.ComposeMessageBindingImpl::new);
        add(R.layout.item_recipient, "item_recipient", app.databinding.RecipientCheckItemBindingImpl::new);
        add(R.layout.item_user, "item_user", app.databinding.UserItemBindingImpl::new);
        add(R.layout.item_option, "item_option", app.databinding.OptionItemBindingImpl::new);
        add(R.layout.fragment_profile, "fragment_profile", app.databinding.ProfileBindingImpl::new);
        add(R.layout.fragment_profile_details, "fragment_profile_details", app.databinding.ProfileDetailsBindingImpl::new);
        add(R.layout.item_profile_field, "item_profile_field", app.databinding.ProfileFieldBindingImpl::new);
        add(R.layout.view_quick_link, "view_quick_link", app.databinding.QuickLinksBinding::new);
        add(R.layout.view_recycler_loading, "view_recycler_loading", app.databinding.RecyclerLoadingBindingImpl::new);
        // fragment_broadcast_reporting_select builds a ReportingManagerSearchBinding: a binding's
        // class name alone does not tell which layout it belongs to, so this table is where to
        // trace one back.
        add(R.layout.fragment_broadcast_reporting_select, "fragment_broadcast_reporting_select", app.databinding.ReportingManagerSearchBinding::new);
        add(R.layout.item_see_all, "item_see_all", app.databinding.SeeAllBindingImpl::new);
        add(R.layout.fragment_broadcast_select_organization, "fragment_broadcast_select_organization", app.databinding.SelectOrganizationBindingImpl::new);
        add(R.layout.item_custom_page_stock_ticker_view, "item_custom_page_stock_ticker_view", app.databinding.StockItemBinding::new);
        add(R.layout.item_text, "item_text", app.databinding.TextItemBindingImpl::new);
        add(R.layout.item_triple_text, "item_triple_text", app.databinding.TripleTextBindingImpl::new);
        add(R.layout.item_user_overview, "item_user_overview", app.databinding.UserOverviewBinding::new);
        add(R.layout.web_view_popup, "web_view_popup", app.databinding.WebViewPopupBinding::new);
        add(R.layout.view_post_statistics, "view_post_statistics", app.databinding.PostStatisticsBinding::new);
        add(R.layout.fragment_recycler_screen, "fragment_recycler_screen", app.databinding.RecyclerScreenBindingImpl::new);
        add(R.layout.fragment_share_post, "fragment_share_post", app.databinding.ShareViewBinding::new);
        add(R.layout.add_channel_horizontal, "add_channel_horizontal", app.databinding.ChannelImageBinding::new);
        add(R.layout.share_connected, "share_connected", app.databinding.ShareConnectedBinding::new);
        add(R.layout.include_share_top, "include_share_top", app.databinding.IncludeShareTopBindingImpl::new);
        add(R.layout.item_scheduled_post, "item_scheduled_post", app.databinding.ScheduledPostBinding::new);
        add(R.layout.fragment_submit_preview, "fragment_submit_preview", app.databinding.SubmitPreviewBindingImpl::new);
        add(R.layout.fragment_submit_settings, "fragment_submit_settings", app.databinding.SubmitSettingsBindingImpl::new);
        add(R.layout.fragment_edit_description, "fragment_edit_description", app.databinding.EditDescriptionBindingImpl::new);
        add(R.layout.item_image_picker, "item_image_picker", app.databinding.ItemImagePickerBindingImpl::new);
        add(R.layout.item_submit_tags_list, "item_submit_tags_list", app.databinding.SubmitTagBinding::new);
        add(R.layout.item_submit_target_list, "item_submit_target_list", app.databinding.TargetOverviewItemBindingImpl::new);
        add(R.layout.item_submit_target_all_user, "item_submit_target_all_user", app.databinding.SubmitItemBinding::new);
        add(R.layout.item_submit_category_list, "item_submit_category_list", app.databinding.SubmitCategoryItemBindingImpl::new);
        add(R.layout.block_submit_category, "block_submit_category", app.databinding.SubmitCategoryBinding::new);
        add(R.layout.fragment_submit_search, "fragment_submit_search", app.databinding.SubmitSearchBinding::new);
        add(R.layout.item_submit_search_target, "item_submit_search_target", app.databinding.SearchTargetItemBindingImpl::new);
        add(R.layout.fragment_submit_category_bottom, "fragment_submit_category_bottom", app.databinding.SubmitCategoriesBottomBinding::new);
        add(R.layout.item_submit_manager_category_list, "item_submit_manager_category_list", app.databinding.ItemCategoryListBindingImpl::new);
        add(R.layout.fragment_broadcast_compose, "fragment_broadcast_compose", app.databinding.FragmentBroadcastComposeBindingImpl::new);
        add(R.layout.fragment_broadcast_select_divisions, "fragment_broadcast_select_divisions", app.databinding.BroadcastSelectDivisionsBindingImpl::new);
        add(R.layout.fragment_broadcast_select_recipients, "fragment_broadcast_select_recipients", app.databinding.RecipientSelectionBinding::new);
        add(R.layout.fragment_survey_questions, "fragment_survey_questions", app.databinding.SurveyQuestionsBindingImpl::new);
        add(R.layout.survey_question_layout, "survey_question_layout", app.databinding.SurveyQuestionBindingImpl::new);
        add(R.layout.item_survey_option, "item_survey_option", app.databinding.SurveyOptionBindingImpl::new);
        add(R.layout.fragment_manager_broadcast, "fragment_manager_broadcast", app.databinding.BroadcastBinding::new);
        add(R.layout.item_manager_broadcast, "item_manager_broadcast", app.databinding.ManagerBroadcastItemBindingImpl::new);
        add(R.layout.fragment_manager_broadcast_report, "fragment_manager_broadcast_report", app.databinding.BroadcastReportBinding::new);
        add(R.layout.item_broadcast_detail_stats, "item_broadcast_detail_stats", app.databinding.BroadcastDetailStatsBindingImpl::new);
        add(R.layout.fragment_manager_broadcast_report_stats, "fragment_manager_broadcast_report_stats", app.databinding.ManagerBroadcastReportStatsBindingImpl::new);
        add(R.layout.item_broadcast_recipient, "item_broadcast_recipient", app.databinding.RecipientItemBindingImpl::new);
        add(R.layout.item_recipients_empty, "item_recipients_empty", app.databinding.RecipientEmptyBinding::new);
        add(R.layout.controller_view_discussion_comments, "controller_view_discussion_comments", app.databinding.CommentsBinding::new);
        add(R.layout.item_discussion_comment, "item_discussion_comment", app.databinding.DiscussionItemBindingImpl::new);
        add(R.layout.fragment_add_channel_picker, "fragment_add_channel_picker", app.databinding.AddChannelPickerBinding::new);
        add(R.layout.fragment_bottom_sheet, "fragment_bottom_sheet", app.databinding.BottomSheetBindingImpl::new);
        add(R.layout.item_broadcast_search_post, "item_broadcast_search_post", app.databinding.BroadcastSearchPostBindingImpl::new);
        // item_channel and item_add_channel_picker register ChannelItemBinding and
        // ChannelItemBindingImpl, two differently named classes; the Impl suffix is part of the
        // class name here, not a second form of the same binding.
        add(R.layout.item_channel, "item_channel", app.databinding.ChannelItemBinding::new);
        add(R.layout.item_add_channel_picker, "item_add_channel_picker", app.databinding.ChannelItemBindingImpl::new);
        add(R.layout.fragment_channels, "fragment_channels", app.databinding.ChannelsBinding::new);
        add(R.layout.rich_comment_editor, "rich_comment_editor", app.databinding.CommentEditorBinding::new);
        add(R.layout.activity_discussion_comment_likes, "activity_discussion_comment_likes", app.databinding.LikeListBinding::new);
        add(R.layout.fragment_compose_post, "fragment_compose_post", app.databinding.ComposePostBindingImpl::new);
        add(R.layout.activity_cropper, "activity_cropper", app.databinding.CropperBinding::new);
        add(R.layout.item_document, "item_document", app.databinding.DocumentItemBinding::new);
        add(R.layout.view_post_detail, "view_post_detail", app.databinding.PostDetailBinding::new);
        add(R.layout.fragment_bottom_text_suggestions, "fragment_bottom_text_suggestions", app.databinding.FragmentBottomTextSuggestionsBindingImpl::new);
        // Tags are compared whole, so "layout/fragment_share_post_v8_0" and
        // "layout/fragment_share_post_0" never match each other despite the shared prefix.
        add(R.layout.fragment_share_post_v8, "fragment_share_post_v8", app.databinding.FragmentSharePostBindingImpl::new);
        // Each gallery size is its own layout with its own tag and binding, so a root inflated
        // from the four-image layout cannot be bound as the five-image one.
        add(R.layout.include_image_gallery_five, "include_image_gallery_five", app.databinding.ImageGalleryFiveBindingImpl::new);
        add(R.layout.include_image_gallery_four, "include_image_gallery_four", app.databinding.ImageGalleryFourBindingImpl::new);
        add(R.layout.include_image_gallery_three, "include_image_gallery_three", app.databinding.ImageGalleryThreeBindingImpl::new);
        add(R.layout.include_image_gallery_two, "include_image_gallery_two", app.databinding.IncludeImageGalleryTwoBindingImpl::new);
        add(R.layout.item_view_submit_post_bar, "item_view_submit_post_bar", app.databinding.ItemSubmitPostBarBindingImpl::new);
        add(R.layout.activity_live_stream, "activity_live_stream", app.databinding.LiveStreamBindingImpl::new);
        add(R.layout.item_post_summary, "item_post_summary", app.databinding.PostBindingImpl::new);
        add(R.layout.item_post_share, "item_post_share", app.databinding.PostShareBindingImpl::new);
        add(R.layout.view_post_snippet, "view_post_snippet", app.databinding.PostSnippetBinding::new);
        add(R.layout.view_post_item, "view_post_item", app.databinding.PostViewBinding::new);
        add(R.layout.translate_view, "translate_view", app.databinding.TranslateViewBindingImpl::new);
        add(R.layout.view_section_web, "view_section_web", app.databinding.WebViewBinding::new);
        add(R.layout.include_share_view, "include_share_view", app.databinding.ShareBinding::new);
        add(R.layout.include_share_header, "include_share_header", app.databinding.ShareBindingImpl::new);
        add(R.layout.fragment_share_more, "fragment_share_more", app.databinding.ShareMoreBinding::new);
        add(R.layout.item_share_selected, "item_share_selected", app.databinding.ShareSelectedBinding::new);
        add(R.layout.fragment_custom_page, "fragment_custom_page", app.databinding.FragmentCustomPageBindingImpl::new);
        add(R.layout.item_custom_page_cards, "item_custom_page_cards", app.databinding.ItemCustomPageCardsBindingImpl::new);
        add(R.layout.item_custom_page_card_view, "item_custom_page_card_view", app.databinding.CustomPageCardBindingImpl::new);
        add(R.layout.item_custom_page_document_view, "item_custom_page_document_view", app.databinding.DocumentsBinding::new);
    }

    /**
     * The layoutId must be one registered with add; the component is passed through to the factory
     * unchanged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Checked before the view is touched: an id this table does not know, including the
        // merge-only one, returns null instead of throwing.
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        // A root without a tag cannot be matched to a layout, so it fails with a RuntimeException
        // rather than a null result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // tag.equals uses the tag's own equals, so only a String with exactly this text passes.
        // For example, R.layout.about with a root tagged "layout/custom_dialog_0" throws with "The
        // tag for about is invalid. Received: layout/custom_dialog_0".
        if (!tag.equals("layout/" + NAMES.get(layoutId) + "_0")) {
            throw new IllegalArgumentException("The tag for " + NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        // Only reached when the tag matches, so the factory gets the root of the layout it was
        // registered for.
        return factory.create(component, view);
    }

    /**
     * Merge-layout counterpart of the method above, with the same null result and exceptions, plus
     * checks on the array itself.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        MergeFactory factory = MERGE_FACTORIES.get(layoutId);
        // A null or empty array returns null before views[0] is read, so it cannot throw an index
        // error; an unknown or single-view layout id returns null the same way.
        if (factory == null || views == null || views.length == 0) {
            return null;
        }
        // Only the first root's tag is checked; the other roots go to the factory unchecked.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!tag.equals("layout/" + NAMES.get(layoutId) + "_0")) {
            throw new IllegalArgumentException("The tag for " + NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, views);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both come back as 0, meaning not registered;
        // "layout/about" without the "_0" suffix is unknown too.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so no binding variable names are available from this mapper.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new one-element list holding a new base adapters mapper.
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
