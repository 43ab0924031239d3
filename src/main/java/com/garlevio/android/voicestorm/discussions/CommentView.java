/*
 * Binds one discussion comment into a DiscussionItemBinding row. A visible comment gets its
 * avatar, styled text with a tappable author name, mentions and email addresses, like controls, a
 * date and a reply caption; a comment blocked by a manager, or otherwise not visible, shows an
 * indented message instead. bind stores the comment that the like, permission and long-press code
 * read later. The listener given to setActionListener lives in the binding and receives root taps
 * and the reply, edit and delete choices from the long-press menu. The static helpers parse the
 * same mention markup for other text views.
 */
package com.garlevio.android.voicestorm.discussions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;

import androidx.core.widget.ImageViewCompat;

import session.SessionManager;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.linkedin.android.spyglass.mentions.MentionSpan;

import app.bindingadapters.ActionMenu;
import app.bindingadapters.DiscussionPermissions;
import app.bindingadapters.ActivityHelper;
import text.SpanBuilder;

import app.databinding.DiscussionItemBinding;

import utils.DateFormatter;
import utils.AvatarBinder;
import utils.DimensionUtils;
import utils.SearchIntents;
import utils.ThemeResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentView implements View.OnLongClickListener, ActionMenu.ActionMenuListener {
	/**
	 * A mention token: group 1 is the numeric user id and group 2 is the name up to the first ']',
	 * so "@[User:42:Ann]" yields 42 and "Ann".
	 */
	private static String mentionPattern = "@\\[User:([0-9]+):([^\\]]+)\\]";
	/**
	 * Matches a local part of letters, digits and the listed symbols, then '@', then letters,
	 * digits, dots or hyphens; no top-level domain is required, so "a@b" matches.
	 */
	private static String emailPattern = "[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+";
	/**
	 * The outer group 1 wraps the whole mention, which shifts its id and name to groups 2 and 3;
	 * at each position the mention alternative is tried before the email one.
	 */
	private static Pattern mentionOrEmailPattern = Pattern.compile("(" + mentionPattern + ")|(" + emailPattern + ")");
	/**
	 * Case-insensitive, so "@[user:1:x]" also counts here; id and name stay in groups 1 and 2.
	 */
	private static Pattern mentionOnlyPattern = Pattern.compile(mentionPattern, Pattern.CASE_INSENSITIVE);
	private DiscussionItemBinding viewHolder;
	private Context context;
	private DsApiDiscussionComment comment;
	/**
	 * Set once in the constructor and reused by showMessage for every bind.
	 */
	private int indentWidth;

	public interface CommentActionListener {
		void onMoreRepliesClick(View v);
		void onReplyClick(View v);
		void onRootClick(View v);
		void onLikeClick(View v);
		void onDeleteClick(View v);
		void onItemClick(View v);
		void onEditClick(View v);
	}

	public CommentView(Context context, DiscussionItemBinding viewHolder) {
		this.viewHolder = viewHolder;
		this.context = context;

		viewHolder.setPosition(VoiceStormApp.instance.getPrimaryColor());
		ImageViewCompat.setImageTintList(viewHolder.menuButton, ThemeResources
			.getTintList(context, VoiceStormApp.instance.getPrimaryColor()));

		// Indent used for message rows so they line up with the comment text beside the avatar
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)viewHolder.icon.getLayoutParams();
		// For example, a 40 px avatar with start and end margins of 8 and 12 gives an indent of 60
		// px.
		indentWidth = layoutParams.width + layoutParams.getMarginEnd() + layoutParams.getMarginStart();
	}

	public DiscussionItemBinding getViewHolder() {
		return viewHolder;
	}

	/**
	 * The click spans and handlers use this so every screen they open starts from the
	 * constructor's context.
	 */
	public Context getContext2() {
		return context;
	}

	/**
	 * Returns plain commentText when there is no entity text. Otherwise it builds a bold black
	 * author name that opens the author's profile, a space, and the entity text with each mention
	 * or email turned into a bold, primary-coloured tappable span.
	 */
	private CharSequence buildCommentText(final DsApiDiscussionComment comment) {
		if (TextUtils.isEmpty(comment.commentTextWithEntities)) {
			return comment.commentText;
		}

		SpanBuilder spanBuilder = new SpanBuilder();
		spanBuilder.pushSpan(new StyleSpan(Typeface.BOLD));
		spanBuilder.pushSpan(new ForegroundColorSpan(Color.BLACK));

		// The empty updateDrawState leaves the paint untouched, so the name keeps the bold black
		// spans rather than the default link colour and underline.
		spanBuilder.pushSpanWithFlags(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {}

			@Override
			public void onClick(View widget) {
				ActivityNavigator.openProfile(getContext2(), comment.creatorInfo.userId);
			}
		}, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.appendString(DsApiUtilities.getDisplayName(context, comment.creatorInfo));
		// Three closes pair with the three spans pushed above.
		spanBuilder.closeSpan();
		spanBuilder.closeSpan();
		spanBuilder.closeSpan();

		spanBuilder.appendString(" ");

		int currentPos = 0;
		int unclosedSpans = 0;

		Matcher matcher = mentionOrEmailPattern.matcher(comment.commentTextWithEntities);
		// find(currentPos) searches again from the end of the previous match, and the plain text
		// between matches is copied unchanged.
		while (matcher.find(currentPos)) {
			spanBuilder.appendString(comment.commentTextWithEntities.substring(currentPos, matcher.start()));

			spanBuilder.pushSpan(new StyleSpan(Typeface.BOLD));
			spanBuilder.pushSpan(new ForegroundColorSpan(VoiceStormApp.instance.getPrimaryColor()));
			// Counts the spans opened for this match: two for an anonymous mention and three
			// otherwise, so the loop below closes exactly those.
			unclosedSpans += 2;

			// A mention starts with '@', while an email match starts with its local part, which
			// cannot contain '@', so the first character picks the branch.
			final char atSymbol = matcher.group(0).charAt(0);
			if (atSymbol == '@') {
				String userName = matcher.group(3);
				// A name of "null" gets the anonymous label, bold and coloured but with no click
				// span; its id is never parsed.
				if ("null".equals(userName)) {
					spanBuilder.appendString("@" + VoiceStormApp.instance.getString(R.string.anonymous_user));
				} else {
					// Throws NumberFormatException when the digits exceed the long range.
					final long userId = Long.parseLong(matcher.group(2));
					spanBuilder.pushSpanWithFlags(new ClickableSpan() {
						@Override
						public void updateDrawState(TextPaint ds) {}

						@Override
						public void onClick(View widget) {
							ActivityNavigator.openProfile(getContext2(), userId);
						}
					}, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					++unclosedSpans;

					spanBuilder.appendString("@" + userName);
				}
			} else {
				// For an email match, a tap opens an email to the address.
				final String mention = matcher.group(0);
				spanBuilder.pushSpanWithFlags(new ClickableSpan() {
					@Override
					public void updateDrawState(TextPaint ds) {}

					@Override
					public void onClick(View widget) {
						getContext2().startActivity(SearchIntents.buildEmailIntent(getContext2(), null, null,
							new String[]{ mention }, null));
					}
				}, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				++unclosedSpans;

				spanBuilder.appendString(mention);
			}

			while (unclosedSpans > 0) {
				spanBuilder.closeSpan();
				--unclosedSpans;
			}

			// For "hi @[User:7:Bo]!", "hi " is copied, "@Bo" is styled, currentPos moves past ']'
			// and the trailing "!" is appended after the loop.
			currentPos = matcher.end();
		}
		spanBuilder.appendString(comment.commentTextWithEntities.substring(currentPos));

		return spanBuilder.build();
	}

	/**
	 * Shows the title and both separators with the message, indents the title, caption and
	 * container by indentWidth, and hides the top row and the avatar.
	 */
	private void showMessage(String message) {
		viewHolder.title.setVisibility(View.VISIBLE);
		viewHolder.separatorBottom.setVisibility(View.VISIBLE);
		viewHolder.separatorTop.setVisibility(View.VISIBLE);

		viewHolder.title.setText(message);

		ThemeResources.applyIndent(indentWidth, viewHolder.title, viewHolder.captionText,
			viewHolder.container);
		viewHolder.topRow.setVisibility(View.GONE);
		viewHolder.icon.setVisibility(View.GONE);
	}

	public static CharSequence applyMentionSpans(com.linkedin.android.spyglass.mentions.MentionSpanConfig spyGlass, String content)
	{
		if (TextUtils.isEmpty(content))
		{
			return "";
		}

		int currentPos = 0;
		Matcher matcher = mentionOnlyPattern.matcher(content);
		SpanBuilder spanBuilder = new SpanBuilder();
		while (matcher.find(currentPos))
		{
			spanBuilder.appendString(content.substring(currentPos, matcher.start()));

			// Long.valueOf throws NumberFormatException for ids beyond the long range.
			long id = Long.valueOf(matcher.group(1));
			String name = matcher.group(2);
			MyMention mention = new MyMention(id, name);
			MentionSpan span = new MentionSpan(mention, spyGlass);
			spanBuilder.pushSpanWithFlags(span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spanBuilder.appendString("@" + name);
			spanBuilder.closeSpan();

			currentPos = matcher.end();
		}

		spanBuilder.appendString(content.substring(currentPos));
		return spanBuilder.build();
	}

	/**
	 * Rewrites every mention as "@" plus the formatted name. Only mentions whose id is in
	 * mentionIds get the colour, or all mentions when mentionIds is null or empty.
	 */
	public static CharSequence highlightMentions(String content, int color, Long... mentionIds)
	{
		if (TextUtils.isEmpty(content))
		{
			return "";
		}

		int currentPos = 0;
		int applied = 0;
		Matcher matcher = mentionOnlyPattern.matcher(content);
		SpanBuilder spanBuilder = new SpanBuilder();
		while (matcher.find(currentPos))
		{
			spanBuilder.appendString(content.substring(currentPos, matcher.start()));

			// Without an id filter every mention gets highlighted
			long id = Long.parseLong(matcher.group(1));
			// With mentionIds {5}, "@[User:5:A] @[User:6:B]" colours the first name and leaves the
			// second plain.
			if (mentionIds != null && mentionIds.length != 0 && !DimensionUtils.contains(mentionIds, id))
			{
				spanBuilder.appendString("@" + DsApiUtilities.formatUserName(
					VoiceStormApp.instance,
					matcher.group(2)));
			}
			else
			{
				spanBuilder.pushSpanWithFlags(new ForegroundColorSpan(color),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				applied += 1;
				spanBuilder.appendString("@" + DsApiUtilities.formatUserName(
					VoiceStormApp.instance,
					matcher.group(2)));
			}

			// applied is 0 or 1 per match, so the colour span closes right after that name.
			while (applied > 0)
			{
				spanBuilder.closeSpan();
				applied--;
			}

			currentPos = matcher.end();
		}

		spanBuilder.appendString(content.substring(currentPos));
		return spanBuilder.build();
	}

	@Override
	public void onMenuItemClick(int itemId, String title,
		final View anchorView, int position)
	{
		// Tagging the anchor with the binding's data lets the listener tell which comment the
		// choice applies to; cancel matches no case and does nothing.
		anchorView.setTag(viewHolder.getData());
		switch(itemId)
		{
			case R.string.context_menu_edit:
				viewHolder.getItem().onEditClick(anchorView);
				break;
			case R.string.context_menu_reply:
				viewHolder.getItem().onReplyClick(anchorView);
				break;
			case R.string.context_menu_delete:
				viewHolder.getItem().onDeleteClick(anchorView);
				break;
		}
	}

	/**
	 * A null comment hides the listed views and returns without storing it or setting listeners.
	 * Otherwise the comment is stored, its visibility status picks the layout, and then the reply
	 * caption is set.
	 */
	public void bind(final DsApiDiscussionComment comment, boolean isSecondLevelReply) {
		if (comment == null) {
			ThemeResources.hideViews(viewHolder.title, viewHolder.separatorBottom, viewHolder.separatorTop,
				viewHolder.topRow, viewHolder.captionText, viewHolder.container, viewHolder.icon);
			return;
		}

		viewHolder.getRoot().setOnClickListener(this::onRootClick);

		this.comment = comment;
		switch (comment.getVisibilityStatus()) {
			case Visible:
				viewHolder.bottomRow.setOnLongClickListener(this);
				ThemeResources.hideViews(viewHolder.title, viewHolder.separatorBottom,
					viewHolder.separatorTop);
				viewHolder.topRow.setVisibility(View.VISIBLE);
				viewHolder.icon.setVisibility(View.VISIBLE);
				viewHolder.icon.setOnClickListener((view) -> onAuthorClick(comment, view));

				// Clears the indent that showMessage may have left on these views from an earlier
				// bind.
				ThemeResources.applyIndent(0, viewHolder.captionText, viewHolder.container);

				AvatarBinder.bindAvatar(viewHolder.icon, comment.creatorInfo);
				viewHolder.icon.setVisibility(View.VISIBLE);

				// The movement method makes the click spans respond to taps; Linkify then adds web
				// URL links to the text just set.
				viewHolder.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
				viewHolder.subtitle.setText(buildCommentText(comment));
				Linkify.addLinks(viewHolder.subtitle, Linkify.WEB_URLS);

				// Must run before the checks below, because it sets the visibility of sharesText
				// that they read.
				updateLikeState();

				if (canModerate()) {
					viewHolder.footerText.setVisibility(View.VISIBLE);
					// likesText copies the visibility of sharesText, so it shows only when liking
					// is also allowed.
					viewHolder.likesText.setVisibility(viewHolder.sharesText.getVisibility());
				} else {
					viewHolder.footerText.setVisibility(View.GONE);
					viewHolder.likesText.setVisibility(View.GONE);
				}

				// The date shows when either the like text or the footer is visible.
				if ((viewHolder.sharesText.getVisibility() == View.VISIBLE) ||
					(viewHolder.footerText.getVisibility() == View.VISIBLE)) {
					viewHolder.dateText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.dateText.setVisibility(View.GONE);
				}

				// The date shown is modifiedDate when set, otherwise createdDate; countText and
				// commentsText are visible only in the first case.
				if (comment.modifiedDate != null)
				{
					viewHolder.authorName.setText(DateFormatter.formatPublishDate(viewHolder.getRoot().getContext(), comment.modifiedDate.getTime()));
					viewHolder.countText.setVisibility(View.VISIBLE);
					viewHolder.commentsText.setVisibility(View.VISIBLE);
				}
				else
				{
					viewHolder.authorName.setText(DateFormatter.formatPublishDate(viewHolder.getRoot().getContext(), comment.createdDate.getTime()));
					viewHolder.countText.setVisibility(View.GONE);
					viewHolder.commentsText.setVisibility(View.GONE);
				}

				break;
			case BlockedByManager:
				viewHolder.bottomRow.setOnLongClickListener(null);
				showMessage(context.getString(R.string.comment_blocked));
				break;
			default:
				viewHolder.bottomRow.setOnLongClickListener(null);
				showMessage(context.getString(R.string.comment_deleted));
				break;
		}

		// Second-level replies never show the caption; with 3 replies the plural string is chosen
		// and filled for 3.
		if ((comment.numberOfReplies > 0) && !isSecondLevelReply) {
			viewHolder.captionText.setVisibility(View.VISIBLE);
			viewHolder.captionText.setText(context.getResources().getQuantityString(
				R.plurals.comment_show_more_replies, (int)comment.numberOfReplies, comment.numberOfReplies));
		} else {
			viewHolder.captionText.setVisibility(View.GONE);
			viewHolder.captionText.setText(null);
		}
	}

	/**
	 * Resets the action row, then shows the like toggle only when liking is allowed; menuButton is
	 * enabled only while the user has liked the comment. The like count row shows only for a
	 * positive count.
	 */
	void updateLikeState() {
		ThemeResources.resetView(viewHolder.actionRow);
		if (canLike()) {
			viewHolder.progressView.setVisibility(View.VISIBLE);
			viewHolder.sharesText.setVisibility(View.VISIBLE);
			viewHolder.progressView.setLoading(false);

			if (comment.isLikedByUser) {
				viewHolder.sharesText.setText(context.getString(R.string.comment_unlike));
				viewHolder.menuButton.setEnabled(true);
			} else {
				viewHolder.sharesText.setText(context.getString(R.string.comment_like));
				viewHolder.menuButton.setEnabled(false);
			}
		} else {
			viewHolder.progressView.setVisibility(View.GONE);
			viewHolder.sharesText.setVisibility(View.GONE);
		}

		if (shouldShowLikes()) {
			if (this.comment.numberOfLikes > 0) {
				viewHolder.actionRow.setVisibility(View.VISIBLE);
				viewHolder.viewsText.setText(String.valueOf(this.comment.numberOfLikes));
			} else {
				viewHolder.actionRow.setVisibility(View.GONE);
				viewHolder.viewsText.setText(null);
			}
		} else {
			viewHolder.actionRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike bind, this ignores the second-level flag and keeps the old caption text when it hides
	 * the caption.
	 */
	void updateReplyCount() {
		if (comment.numberOfReplies > 0) {
			viewHolder.captionText.setVisibility(View.VISIBLE);
			viewHolder.captionText.setText(context.getResources().getQuantityString(
				R.plurals.comment_show_more_replies, (int)comment.numberOfReplies, comment.numberOfReplies));
		} else {
			viewHolder.captionText.setVisibility(View.GONE);
		}
	}

	/**
	 * Overridable; here it follows canLike exactly.
	 */
	protected boolean shouldShowLikes() {
		return canLike();
	}

	/**
	 * Needs both the global flag and the permission of the post looked up by comment.postId, so
	 * bind must have stored a comment first.
	 */
	protected boolean canLike() {
		return DiscussionPermissions.isLikingEnabled()
			&& DiscussionPermissions.canLikeInPost(ActivityHelper.getPostById(comment.postId));
	}

	protected boolean canModerate() {
		return DiscussionPermissions.isModerationEnabled()
			&& DiscussionPermissions.canModerateInPost(ActivityHelper.getPostById(comment.postId));
	}


	@Override
	public boolean onLongClick(View anchorView) {
		// Returning false leaves the long press unconsumed when there is no comment or moderation
		// is not allowed.
		if ((comment == null) || !DiscussionPermissions.isModerationEnabled()
			|| !DiscussionPermissions.canModerateInPost(ActivityHelper.getPostById(comment.postId))) {
			return false;
		}

		ActionMenu.ActionMenuBuilder builder = ActionMenu.newBuilder(anchorView.getContext());
		builder.addItem(R.string.context_menu_reply, R.string.context_menu_reply);
		// Only the author of the comment may edit or delete it
		if (comment.creatorInfo != null && comment.creatorInfo.userId == SessionManager.getInstance().getUserId()) {
			builder.addItem(R.string.context_menu_edit, R.string.context_menu_edit);
			builder.addItem(R.string.context_menu_delete, R.string.context_menu_delete);
		}
		builder.addItem(R.string.context_menu_cancel, R.string.context_menu_cancel);
		// The menu anchors to the comment text rather than the pressed view, at a width of 128 dp.
		builder.setAnchor(viewHolder.subtitle);
		builder.setListener(this);
		ListPopupWindow window = builder.create();
		window.setWidth(DimensionUtils.dpToPx(anchorView.getContext(), 128.0F));
		window.show();

		return true;
	}

	private void onAuthorClick(final DsApiDiscussionComment comment, View view) {
		ActivityNavigator.openProfile(getContext2(), comment.creatorInfo.userId);
	}

	private void onRootClick(View view) {
		viewHolder.getItem().onRootClick(view);
	}

	/**
	 * The listener is kept in the binding, where onMenuItemClick and onRootClick read it back
	 * through getItem.
	 */
	public void setActionListener(CommentActionListener listener) {
		viewHolder.setItem(listener);
	}
}
