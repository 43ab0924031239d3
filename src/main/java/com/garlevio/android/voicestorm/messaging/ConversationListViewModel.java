/*
 * Keeps two cached lists of conversation ids for a conversation screen, a primary list and a
 * secondary list, and drives their loading, paging, lookup and moves through ChatRelayManager.
 * Each request carries a fixed integer request id that is also put into pendingRequests while it
 * is in flight. Results come back through onListLoaded, onRequestError and onConversationEvent,
 * which switch on that id to update the id lists and cursors before calling the
 * ConversationListListener. The conversation summaries themselves stay in the repository, and the
 * ids are turned back into summaries through repository.getConversation. setListener must be
 * called before any request is answered, because the callbacks call listener without a null check.
 */
package com.garlevio.android.voicestorm.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;

import cache.TtlValue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import session.SessionManager;
import text.SpanBuilder;
import utils.DimensionUtils;

/**
 * The constructor registers this object with the repository and its ServiceHost, and onCleared
 * removes both, so callbacks stop once the ViewModel is cleared.
 */
public class ConversationListViewModel extends ViewModel implements ServiceHost.ServiceCallback, ChatRelayManager.RepositoryListener {
    private ConversationListListener listener;
    private ChatRelayManager repository;
    /**
     * Holds the boxed request ids that are in flight. A request is not sent again while its id is
     * present, and the id is removed when its result or error arrives.
     */
    private Set pendingRequests = new HashSet<>();
    /**
     * Both id caches expire after 10 minutes (10 * 60 * 1000 ms). While an id list has not
     * expired, a refresh serves it instead of fetching again.
     */
    private TtlValue<List<String>> primaryIds;
    private TtlValue<List<String>> secondaryIds;

    /**
     * The paging cursors come from the data object of the last list or page result. A value of -1
     * makes fetchOlderPage or fetchNewerPage return false without sending a request.
     */
    private int primaryCursor;
    private int secondaryCursor;
    /**
     * Holds the filter of the last lookup that was sent. A lookup result is passed on only if its
     * echoed query equals this value.
     */
    private String pendingQuery;

    public ConversationListViewModel() {
        repository = ChatRelayManager.getInstance();
        repository.addListener(this);
        repository.getServiceHost().addCallback(this);
        primaryIds = new TtlValue<>();
        primaryIds.setTtl(10 * 60 * 1000);
        secondaryIds = new TtlValue<>();
        secondaryIds.setTtl(10 * 60 * 1000);
    }

    // Inactive participants are prefixed with '*' and, when fading, drawn in the disabled color.
    static SpanBuilder appendParticipant(DsApiConversationParticipant participant, Context context, SpanBuilder sb, boolean fade) {
        // Counts the spans pushed so that the same number is closed after the name. The '*' is
        // appended inside the faded span, so it takes the disabled color too.
        int count = 0;
        if (!participant.isActive) {
            if (fade) {
                count++;
                sb.pushSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.disabled)));
            }
            sb.appendString("*");
        }
        sb.appendString(DsApiUtilities.getDisplayName(context, participant));
        for (; count > 0; count--) sb.closeSpan();
        return sb;
    }

    // Shows at most two participants besides the current user, then "+" and the count of the rest.
    static SpanBuilder appendParticipantsTruncated(Context context, SpanBuilder sb, List<DsApiConversationParticipant> list) {
        // The builder is reset first, so callers can reuse one SpanBuilder. A null or empty list
        // gives an empty result.
        sb.reset();
        if ((list == null) || list.isEmpty()) {
            return sb;
        }
        // The loop removes entries, so it works on a copy and leaves the caller's list unchanged.
        list = DimensionUtils.copyList(list);
        for (int i = 0; i < list.size(); i++) {
            final DsApiConversationParticipant mate = list.get(i);
            // The current user is skipped only when someone else remains, so a conversation with
            // only that user still shows a name. After the removal, i is stepped back so the next
            // participant is not skipped.
            if ((mate.userId == SessionManager.getInstance().getUserId()) && (list.size() > 1)) {
                list.remove(i);
                i--;
                continue;
            }
            if (i > 0) sb.appendString(", ");
            // Example: with [self, A, B, C], self is removed and A and B are shown. At i = 2 the
            // separator is added first, then "+" and 3 − 2 = 1, which gives "A, B, +1".
            if (i > 1) {
                sb.appendString("+");
                sb.appendInt(list.size() - 2);
                break;
            }
            appendParticipant(list.get(i), context, sb, true);
        }
        return sb;
    }

    /**
     * This works like appendParticipantsTruncated but lists every remaining participant and passes
     * fade false, so inactive names keep only the '*' prefix.
     */
    static SpanBuilder appendParticipantsAll(Context context, SpanBuilder sb, List<DsApiConversationParticipant> list) {
        sb.reset();
        if ((list == null) || list.isEmpty()) return sb;
        list = DimensionUtils.copyList(list);
        for (int i = 0; i < list.size(); i++) {
            final DsApiConversationParticipant mate = list.get(i);
            if ((mate.userId == SessionManager.getInstance().getUserId()) && (list.size() > 1)) {
                list.remove(i);
                i--;
                continue;
            }
            if (i > 0) sb.appendString(", ");
            appendParticipant(list.get(i), context, sb, false);
        }
        return sb;
    }

    /**
     * Despite its name, this turns conversation ids into summaries by asking the repository for
     * each one, keeping the order of the ids.
     */
    private List<DsApiConversationSummary> mapToConversationIds(List<String> cIds) {
        List<DsApiConversationSummary> conversations = new ArrayList<>();
        for (String id : cIds) {
            conversations.add(repository.getConversation(id));
        }
        return conversations;
    }

    public void requestConversationLookup(Boolean secondary, String participantEmailFilter) {
        // While a lookup is in flight, a new call returns before pendingQuery changes, so the
        // later filter is dropped rather than queued.
        if (pendingRequests.contains(42548656)) {
            // Ignore redundant requests.
            return;
        }
        pendingQuery = participantEmailFilter;
        pendingRequests.add(42548656);
        repository.lookupConversations(42548656, secondary, participantEmailFilter);
    }

    public boolean fetchOlderPage() {
        // The method returns true whenever more pages may exist, even if a request for the page is
        // already in flight. It asks for 10 conversations from secondaryCursor.
        if (secondaryCursor == -1) return false;
        if (!pendingRequests.contains(98678595)) {
            pendingRequests.add(98678595);
            repository.fetchConversations(98678595, true, secondaryCursor, 10);
        }
        return true;
    }

    public boolean fetchNewerPage() {
        // This mirrors fetchOlderPage for the primary list, with the flag passed as false instead
        // of true.
        if (primaryCursor == -1) return false;
        if (!pendingRequests.contains(524455615)) {
            pendingRequests.add(524455615);
            repository.fetchConversations(524455615, false, primaryCursor, 10);
        }
        return true;
    }

    @Override
    public void onRequestError(int reqId, DsApiResponse error, Object response) {
        // Removing the id first lets the retry Runnable send the request again, since the retry
        // methods skip ids that are still pending.
        pendingRequests.remove(reqId);
        Runnable retry;
        switch (reqId) {
            case 524455615:
                retry = this::fetchNewerPage;
                break;
            case 342343:
                retry = this::refreshPrimary;
                break;
            case 98678595:
                retry = this::fetchOlderPage;
                break;
            case 354144151:
                retry = this::refreshSecondary;
                break;
            // Lookup, hide/show and remove failures have no retry, and the listener is not told of
            // them.
            default:
                retry = null;
                break;
        }
        if (retry != null) {
            listener.onError(error, retry);
        }
    }

    @Override
    public void onListLoaded(int reqId, List<DsApiConversationSummary> list, Object data) {
        // The ids are gathered before the switch, in the same order as the returned summaries.
        pendingRequests.remove(reqId);
        List<String> ids = new ArrayList<>();
        DimensionUtils.forEach(list, s -> addConversationId(ids, s));
        switch (reqId) {
            case 354144151:
                secondaryIds.set(ids);
                secondaryIds.setExpired(false);
                // For full loads, the cached id list is replaced and marked fresh. The data object
                // must be an Integer cursor, otherwise the cast fails.
                secondaryCursor = (int) data;
                listener.onSecondaryListLoaded(list);
                break;
            case 342343:
                primaryIds.set(ids);
                primaryIds.setExpired(false);
                primaryCursor = (int) data;
                listener.onPrimaryListLoaded(list);
                break;
            case 98678595:
                // The page branches read the cached list size before appending, so that list must
                // already exist from an earlier full load. v is the index where the new page
                // starts. For example, with 15 cached ids and a page of 10, v is 15 and the list
                // grows to 25.
                int v = secondaryIds.get().size();
                secondaryIds.get().addAll(ids);
                secondaryCursor = (int) data;
                listener.onSecondaryPageLoaded(list, v);
                break;
            case 524455615:
                int size = primaryIds.get().size();
                primaryIds.get().addAll(ids);
                primaryCursor = (int) data;
                listener.onPrimaryPageLoaded(list, size);
                break;
            case 42548656:
                String query = (String) data;
                // A result whose echoed query does not match the current pendingQuery is dropped.
                // This includes a lookup answered after reset() cleared the query.
                if (DimensionUtils.areEqual(pendingQuery, query)) {
                    listener.onLookupResult(list, pendingQuery);
                }
                break;
        }

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.getServiceHost().removeCallback(this);
        repository.removeListener(this);
    }

    Integer findOpenConversationIndex(Intent intent) {
        // A null is returned unless the intent asks to open a conversation, or when that
        // conversation's id is not in the primary list.
        if (intent.getBooleanExtra("com.garlevio.android.voicestorm.OpenConversation", false)) {
            String cId = intent.getStringExtra("com.garlevio.android.voicestorm.ConversationId");
            // All extras are cleared, so calling this again with the same intent returns null. The
            // primary id list must be loaded when the flag is set.
            intent.replaceExtras((Bundle) null);
            for (int i = 0; i < primaryIds.get().size(); i++) {
                if (DimensionUtils.areEqual(primaryIds.get().get(i), cId)) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * Both caches are only marked expired, not emptied, so the next refresh fetches from offset 0.
     * Clearing pendingRequests lets new requests go out even if older ones are still in flight.
     */
    public void reset() {
        secondaryIds.setExpired(true);
        primaryIds.setExpired(true);
        pendingQuery = null;
        secondaryCursor = 0;
        primaryCursor = 0;
        pendingRequests.clear();
        repository.clear();
    }

    public boolean containsSecondary(String id) {
        // Returns false while the secondary list has never been loaded.
        return (secondaryIds.get() != null) && secondaryIds.get().contains(id);
    }

    /**
     * An unexpired cache is answered at once from the repository. Otherwise the first 15
     * conversations are fetched from offset 0 unless that fetch is already pending.
     */
    public void refreshSecondary() {
        if (!secondaryIds.isExpired()) {
            listener.onSecondaryListLoaded(mapToConversationIds(secondaryIds.get()));
            return;
        }
        if (!pendingRequests.contains(354144151)) {
            pendingRequests.add(354144151);
            repository.fetchConversations(354144151, true, 0, 15);
        }
    }

    /**
     * This is the primary-list form of refreshSecondary, passing false as the flag.
     */
    public void refreshPrimary() {
        if (!primaryIds.isExpired()) {
            listener.onPrimaryListLoaded(mapToConversationIds(primaryIds.get()));
            return;
        }
        if (!pendingRequests.contains(342343)) {
            pendingRequests.add(342343);
            repository.fetchConversations(342343, false, 0, 15);
        }
    }

    private static void addConversationId(List<String> list, DsApiConversationSummary max) {
        list.add(max.conversationId);
    }

    public void refresh() {
        repository.refresh();
    }

    public void removeConversation(String id, Object data) {
        repository.removeConversation(98798461, id, data);
    }

    public void hideConversation(String id, Object data) {
        repository.setConversationHidden(732124, true, id, data);
    }

    /**
     * Only result codes 0 and 6 are handled, and any other code is ignored.
     */
    public void handleConversationResult(int requestId, int resultCode, DsApiConversationSummary conversation, Object data) {
        pendingRequests.remove(requestId);
        int insertAt;
        switch (resultCode) {
            // Code 0 inserts the id at the Integer position in data, or at 0 when data is not an
            // Integer. The primary list is created first if it has never been loaded.
            case 0:
                insertAt = 0;
                if (data instanceof Integer) {
                    insertAt = (int) data;
                }
                if (primaryIds.get() == null) {
                    primaryIds.set(new ArrayList<>());
                }
                primaryIds.get().add(insertAt, conversation.conversationId);
                listener.onConversationInserted(insertAt, conversation);
                break;
            case 6:
                switch (requestId) {
                    case 732124:
                        // Moves the conversation between the primary and the secondary list.
                        int currentIndex = (int) data;
                        insertAt = 0;
                        if (primaryIds.get().contains(conversation.conversationId)) {
                            primaryIds.get().remove(conversation.conversationId);
                            if (secondaryIds.get() != null) {
                                secondaryIds.get().add(conversation.conversationId);
                            }
                            insertAt = 1;
                        } else if (secondaryIds.get() != null && containsSecondary(conversation.conversationId)) {
                            secondaryIds.get().remove(conversation.conversationId);
                            // The reverse move appends the id to the end of the primary list. If
                            // the id is in neither list, the listener is still called with
                            // wasRemoved false.
                            primaryIds.get().add(conversation.conversationId);
                        }
                        listener.onConversationMoved(insertAt == 1, currentIndex, conversation);
                        break;
                    case 98798461:
                        if (!(data instanceof Integer)) {
                            throw new IllegalStateException("Position is not passed back in extras");
                        }
                        insertAt = (int) data;
                        // The listener is told only when the id is still at the returned position,
                        // so a list changed in between causes no callback.
                        if (insertAt < primaryIds.get().size()
                                && DimensionUtils.areEqual(primaryIds.get().get(insertAt), conversation.conversationId)) {
                            listener.onConversationRefreshed(insertAt, conversation);
                        }
                        break;
                    default:
                        // For any other request id, a conversation in the primary list is reported
                        // as changed in place. One found in the secondary list moves to the front
                        // of the primary list.
                        insertAt = primaryIds.get().indexOf(conversation.conversationId);
                        if (insertAt >= 0) {
                            listener.onConversationChanged(insertAt, conversation);
                            return;
                        }
                        int secondaryIndex = (secondaryIds.get() != null)
                                ? secondaryIds.get().indexOf(conversation.conversationId) : -1;
                        if (secondaryIndex >= 0) {
                            secondaryIds.get().remove(conversation.conversationId);
                            primaryIds.get().add(0, conversation.conversationId);
                            listener.onConversationMoved(false, 0, conversation);
                            return;
                        }
                        // Conversation is in neither list: invalidate both.
                        primaryIds.setExpired(true);
                        secondaryIds.setExpired(true);
                        listener.onListsInvalidated();
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void setListener(ConversationListListener listener) {
        this.listener = listener;
        // A null listener is replaced by a no-op one. After any call here the callbacks can call
        // listener without a check.
        if (listener == null) {
            this.listener = new NoOpConversationListListener();
        }
    }

    @Override
    public void onConversationEvent(int requestId, int resultCode, Object conv, Object data) {
        // The conversation object must be a DsApiConversationSummary, otherwise the cast throws.
        handleConversationResult(requestId, resultCode, (DsApiConversationSummary) conv, data);
    }

    public void showConversation(String id, Object data) {
        repository.setConversationHidden(732124, false, id, data);
    }

    /**
     * This receives every result of the ViewModel. The int in the page callbacks is the index
     * where the new page starts in the cached list.
     */
    interface ConversationListListener {

        void onError(DsApiResponse error, Runnable retry);

        void onListsInvalidated();

        void onPrimaryPageLoaded(List<DsApiConversationSummary> page, int v);

        void onPrimaryListLoaded(List<DsApiConversationSummary> page);

        void onSecondaryPageLoaded(List<DsApiConversationSummary> page, int v);

        void onSecondaryListLoaded(List<DsApiConversationSummary> page);

        void onLookupResult(List<DsApiConversationSummary> result, String query);

        /**
         * wasRemoved is true when the conversation left the primary list, and false when it
         * entered it.
         */
        void onConversationMoved(boolean wasRemoved, int index, DsApiConversationSummary max);

        void onConversationInserted(int insertAt, DsApiConversationSummary max);

        void onConversationRefreshed(int insertAt, DsApiConversationSummary max);

        void onConversationChanged(int toRemove, DsApiConversationSummary max);
    }

    /**
     * This listener ignores every callback. setListener(null) puts one in place.
     */
    static class NoOpConversationListListener implements ConversationListListener {

        @Override
        public void onError(DsApiResponse error, Runnable retry) {

        }

        @Override
        public void onListsInvalidated() {

        }

        @Override
        public void onPrimaryPageLoaded(List<DsApiConversationSummary> page, int size) {

        }

        @Override
        public void onPrimaryListLoaded(List<DsApiConversationSummary> page) {

        }

        @Override
        public void onSecondaryPageLoaded(List<DsApiConversationSummary> page, int size) {

        }

        @Override
        public void onSecondaryListLoaded(List<DsApiConversationSummary> page) {

        }

        @Override
        public void onLookupResult(List<DsApiConversationSummary> result, String query) {

        }

        @Override
        public void onConversationMoved(boolean wasRemoved, int index, DsApiConversationSummary max) {

        }

        @Override
        public void onConversationInserted(int insertAt, DsApiConversationSummary max) {

        }

        @Override
        public void onConversationRefreshed(int insertAt, DsApiConversationSummary max) {

        }

        @Override
        public void onConversationChanged(int toRemove, DsApiConversationSummary max) {

        }
    }
}
