/*
 * Keeps a process-wide cache of conversation summaries keyed by id and runs every server call on
 * the app's task executor. List loads fill the cache and reach the RepositoryListeners through a
 * main-thread Handler, while single-conversation changes and errors go through the ServiceHost.
 * Running turns on only after start signs in to the relay, and start then triggers a refresh of
 * the inbox's first page. The cache map and listener list are concurrent collections, written from
 * the executor and read from callers' threads.
 */
package com.garlevio.android.voicestorm.messaging;

import android.os.Handler;
import android.os.Looper;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiConversation;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;
import com.garlevio.dsapi.v1.type.DsApiConversations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import api.endpoints.RelayApi;
import core.ConversationQueries;

/**
 * The user's conversations as the chat relay keeps them: loads the lists from the server, hides
 * and shows conversations, and reports each result to its listeners and the ServiceHost's
 * callbacks on the main thread.
 */
public class ChatRelayManager {
    public interface RepositoryListener {
        void onListLoaded(int reqId, List<DsApiConversationSummary> list, Object data);
    }

    private static ChatRelayManager instance;

    private final VoiceStormApp app;
    private final ServiceHost serviceHost = new ServiceHost();
    private final List<RepositoryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, DsApiConversationSummary> conversations = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private ChatRelayManager(VoiceStormApp app) {
        this.app = app;
    }

    /**
     * A new manager is built whenever VoiceStormApp.getInstance() returns a different app than the
     * one held, so the cache, listeners and running flag start over with it.
     */
    public static synchronized ChatRelayManager getInstance() {
        if (instance == null || instance.app != VoiceStormApp.getInstance()) {
            instance = new ChatRelayManager(VoiceStormApp.getInstance());
        }
        return instance;
    }

    public ServiceHost getServiceHost() {
        return serviceHost;
    }

    public void addListener(RepositoryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RepositoryListener listener) {
        listeners.remove(listener);
    }

    public boolean isRunning() {
        return running;
    }

    /** Connects to the relay (its sign-in comes from the server), then brings the inbox up to date. */
    public void start() {
        app.getTaskExecutor().execute(() -> {
            // A failed relay sign-in leaves running false, so a later start tries again; once
            // running, further calls do nothing.
            if (!running && DsApiUtilities.isSuccess(app.getDsApi().send(RelayApi.INSTANCE.getRelayAuth()))) {
                running = true;
                refresh();
            }
        });
    }

    public DsApiConversationSummary getConversation(String id) {
        return conversations.get(id);
    }

    /** Loads count conversations from cursor on; data of the result is the next cursor, -1 at the end. */
    public void fetchConversations(int reqId, boolean secondary, int cursor, int count) {
        app.getTaskExecutor().execute(() -> {
            DsApiResponse<DsApiConversations> response = ConversationQueries.getConversations(secondary, cursor, count, null);
            if (!DsApiUtilities.isSuccess(response)) {
                serviceHost.postError(reqId, response, null);
                return;
            }
            List<DsApiConversationSummary> list = keep(response.result);
            // A short page marks the end: with count 15 at cursor 30, fifteen summaries give next
            // 45, while nine give -1.
            int next = list.size() < count ? -1 : cursor + list.size();
            postList(reqId, list, next);
        });
    }

    /** Finds conversations whose participants match the query; data of the result is the query. */
    public void lookupConversations(int reqId, Boolean secondary, String query) {
        app.getTaskExecutor().execute(() -> {
            // A null secondary reads as false, and only the first 15 matches are asked for.
            DsApiResponse<DsApiConversations> response = ConversationQueries.getConversations(Boolean.TRUE.equals(secondary), 0, 15, query);
            if (!DsApiUtilities.isSuccess(response)) {
                serviceHost.postError(reqId, response, query);
                return;
            }
            postList(reqId, keep(response.result), query);
        });
    }

    /** Hides (archives) or shows again a conversation; data is handed back with the result. */
    public void setConversationHidden(int reqId, boolean hidden, String id, Object data) {
        app.getTaskExecutor().execute(() -> {
            DsApiResponse<?> response = ConversationQueries.setConversationArchived(id, hidden);
            DsApiConversationSummary conversation = conversations.get(id);
            // Even when the server accepted the change, a conversation missing from the cache is
            // reported as an error, since there is no summary to update and send.
            if (!DsApiUtilities.isSuccess(response) || conversation == null) {
                serviceHost.postError(reqId, response, data);
                return;
            }
            // The cached object itself is changed, so every list holding that same summary sees
            // the new flag.
            conversation.isArchived = hidden;
            serviceHost.postEvent(reqId, ServiceHost.RESULT_UPDATED, conversation, data);
        });
    }

    /** Drops the kept copy of a conversation and reads it again from the server. */
    public void removeConversation(int reqId, String id, Object data) {
        // Removed at once on the caller's thread, so getConversation returns null until the fresh
        // copy arrives, and the id stays absent if the read fails.
        conversations.remove(id);
        app.getTaskExecutor().execute(() -> {
            DsApiResponse<DsApiConversation> response = ConversationQueries.getConversation(id);
            if (!DsApiUtilities.isSuccess(response)) {
                serviceHost.postError(reqId, response, data);
                return;
            }
            DsApiConversation c = response.result;
            // The full conversation is cut down to the summary fields the cache holds.
            DsApiConversationSummary conversation = new DsApiConversationSummary(c.conversationId, c.participants, c.lastMessageText, c.isArchived);
            conversations.put(id, conversation);
            serviceHost.postEvent(reqId, ServiceHost.RESULT_UPDATED, conversation, data);
        });
    }

    /** Reads the inbox's newest conversations again and reports each one: new or changed. */
    public void refresh() {
        app.getTaskExecutor().execute(() -> {
            DsApiResponse<DsApiConversations> response = ConversationQueries.getConversations(false, 0, 15, null);
            // Failures here post no error and leave the cache as it was.
            if (!DsApiUtilities.isSuccess(response) || response.result.conversations == null) {
                return;
            }
            for (DsApiConversationSummary conversation : response.result.conversations) {
                // Checked before the put, so an id already cached is reported as updated and a new
                // one as created; these events carry request id 0 and no data.
                boolean known = conversations.containsKey(conversation.conversationId);
                conversations.put(conversation.conversationId, conversation);
                serviceHost.postEvent(0, known ? ServiceHost.RESULT_UPDATED : ServiceHost.RESULT_CREATED, conversation, null);
            }
        });
    }

    /**
     * Empties only the cache; listeners and the running flag stay.
     */
    public void clear() {
        conversations.clear();
    }

    /**
     * Copies the summaries into a new list, empty when the result or its list is null, and caches
     * each by id, a later duplicate id replacing an earlier one.
     */
    private List<DsApiConversationSummary> keep(DsApiConversations result) {
        List<DsApiConversationSummary> list = result == null || result.conversations == null
                ? new ArrayList<>() : new ArrayList<>(result.conversations);
        for (DsApiConversationSummary conversation : list) {
            conversations.put(conversation.conversationId, conversation);
        }
        return list;
    }

    private void postList(int reqId, List<DsApiConversationSummary> list, Object data) {
        // Every listener gets the same list object on the main thread; the copy-on-write list lets
        // listeners be added or removed while it is walked.
        main.post(() -> {
            for (RepositoryListener listener : listeners) {
                listener.onListLoaded(reqId, list, data);
            }
        });
    }
}
