/*
 * Receives Firebase Cloud Messaging pushes whose data map carries a JSON string under the key
 * data, and turns them into system notifications. It also offers static helpers that read the
 * resulting tap intent later. onMessageReceived parses the JSON into a map, and a fresh
 * PushPayload copies its fields into an Intent for MainActivity. buildNotification then tries type
 * handlers in a fixed order, each adding routing extras such as ActivityType and PostId, which
 * activityTypeFromExtras and the is*Intent helpers read back, so keys and values must stay in step
 * on both sides. After a notification is posted for a signed-in account, user status is fetched
 * and either StateRefresher refreshes notification state or the MemberUsageCompliance screen
 * opens.
 */
package com.garlevio.android.voicestorm.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.MUCActivity;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.MainActivity;
import com.garlevio.android.voicestorm.messaging.ChatRelayManager;
import com.garlevio.android.voicestorm.submit.SubmitCallback;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import app.bindingadapters.ActivityHelper;
import app.bindingadapters.BundleBuilder;
import app.fcmregistration.FcmRegistrar;

import core.ConversationQueries;
import session.SessionManager;

import account.AccountManager;

import functions.Action;

import logging.AppLogger;

import com.google.gson.reflect.TypeToken;

import util.ApiErrorHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DsApiFcmListenerService extends FirebaseMessagingService {
    private static final String TAG = DsApiFcmListenerService.class.getName();
    /**
     * Decoded once per process by loadLargeIcon and reused by every later notification; it stays
     * null until the first notification is built.
     */
    static Bitmap largeIcon;
    /**
     * Holds the payload of the most recent push that parsed; each message replaces it, so it
     * describes nothing about earlier notifications still on screen.
     */
    static PushPayload pushPayload;

    /**
     * Process-wide singleton that refreshes notification state after a successful status fetch; it
     * is Serializable so onMessageReceived can put it in a Bundle as the compliance screen's
     * callback.
     */
    public static class StateRefresher implements Runnable, Serializable {
        private static final StateRefresher INSTANCE = new StateRefresher();

        public static StateRefresher getInstance() {
            return INSTANCE;
        }

        @Override
        public void run() {
            // The refresh is queued rather than done here: the notification list and count are
            // read in onComplete, when the submit queue reports this submission done, not at the
            // moment run is called.
            VoiceStormApp.instance.getSubmitQueue().submit(new SubmitCallback() {

                @Override // com.garlevio.android.voicestorm.submit.SubmitCallback
                public void onComplete() {
                    // The list is limited to notifications in the New state, while the unread
                    // count comes from a separate query; setRefreshing(true) follows both updates.
                    ActivityHelper.setNotifications(ConversationQueries.getNotifications(null, Collections.singletonList(DsApiEnums.UserNotificationState.New)));
                    ActivityHelper.setUnreadCount(ConversationQueries.getNotificationCount(null));
                    ActivityHelper.setRefreshing(true);
                }
            });
        }
    }

    /**
     * True only when the intent has extras with a positive NotificationId. A missing key reads as
     * 0 from getLong, so a null intent, no extras or no id all give false, as does a negative id
     * copied from a payload.
     */
    public static boolean hasNotificationId(Intent intent) {
        if (!(intent == null || intent.getExtras() == null || intent.getExtras().getLong("com.garlevio.android.voicestorm.NotificationId") <= 0)) {
            return true;
        }
        return false;
    }

    /**
     * The type helpers compare case-insensitively and give false for null, since equalsIgnoreCase
     * on a literal accepts a null argument.
     */
    public static boolean isNavigationType(String notificationType) {
        return "Navigation".equalsIgnoreCase(notificationType);
    }

    public static boolean isLiveStreamType(String notificationType) {
        return "LiveStream".equalsIgnoreCase(notificationType);
    }

    public static boolean isConversationType(String notificationType) {
        return "Conversation".equalsIgnoreCase(notificationType);
    }

    /**
     * Three payload types share the award route: each one makes handleAward send the tap to the
     * Profile screen through ActivityType AWARD.
     */
    public static boolean isAwardType(String notificationType) {
        return "AwardEarned".equalsIgnoreCase(notificationType) || "AwardAvailable".equalsIgnoreCase(notificationType) || "Workflow".equalsIgnoreCase(notificationType);
    }

    /**
     * Reads the NotificationType extra written by populate, or the Unknown value written by
     * handleUnknown; a null intent throws here, unlike hasNotificationId.
     */
    public static boolean isNavigationIntent(Intent intent) {
        return isNavigationType(intent.getStringExtra("com.garlevio.android.voicestorm.NotificationType"));
    }

    public static boolean isLiveStreamIntent(Intent intent) {
        return isLiveStreamType(intent.getStringExtra("com.garlevio.android.voicestorm.NotificationType"));
    }

    /**
     * Maps the ActivityType extra set by the PushPayload handlers to a screen. A missing extra
     * defaults to NOTIFICATION, so it and any unrecognized value go to Notifications; LIVESTREAM
     * and POSTDETAILS both open ViewPostFull, and AWARD opens Profile. Returns null only for a
     * null bundle.
     */
    public static ActivityNavigator.ActivityDestination activityTypeFromExtras(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        switch (bundle.getString("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION")) {
            case "MESSAGING":
                return ActivityNavigator.ActivityDestination.Messaging;
            case "POSTDETAILS":
            case "LIVESTREAM":
                return ActivityNavigator.ActivityDestination.ViewPostFull;
            case "FEED":
                return ActivityNavigator.ActivityDestination.Feed;
            case "CUSTOMPAGE":
                return ActivityNavigator.ActivityDestination.CustomPage;
            case "AWARD":
                return ActivityNavigator.ActivityDestination.Profile;
            default:
                return ActivityNavigator.ActivityDestination.Notifications;
        }
    }

    /**
     * Reads the JSON object sent under the push's data key into a string-keyed map. Empty input
     * and any parse error are logged and give null, which makes onMessageReceived drop the message
     * without a notification.
     */
    private static Map parseData(String data) {
        if (data == null || data.isEmpty()) {
            Log.w(TAG, "Data not found in bundle extras");
            return null;
        }
        try {
            return (Map) new Gson().fromJson(data, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            Log.w(TAG, "Unable to parse: " + data);
            return null;
        }
    }

    /**
     * Non-static inner class, because it needs the service instance for context, resources and
     * strings. Call order is populate, then buildNotification, then getNotificationIdInt; populate
     * must come first since every handler reads data, type and articleId.
     */
    private class PushPayload {
        Map data;
        Intent intent;
        long notificationId;
        int titleResId;
        String type;
        String title;
        String sphereId;
        String userId;
        String articleId;
        Integer contentType;

        public PushPayload() {
            // 67108864 is the value of Intent.FLAG_ACTIVITY_CLEAR_TOP, so a tap brings an existing
            // MainActivity to the top instead of stacking another one on it.
            this.intent = new Intent(DsApiFcmListenerService.this.getApplicationContext(), MainActivity.class).setFlags(67108864);
        }

        private Bitmap loadLargeIcon() {
            if (DsApiFcmListenerService.largeIcon == null) {
                DsApiFcmListenerService.largeIcon = BitmapFactory.decodeResource(DsApiFcmListenerService.this.getResources(), R.drawable.ic_notification_large);
            }
            return DsApiFcmListenerService.largeIcon;
        }

        /**
         * A missing or non-numeric appNotifyId falls back to 1, so all such pushes share one id
         * and replace each other's notification. The value is not range-checked here;
         * getNotificationIdInt clamps it later.
         */
        private long parseNotificationId() {
            try {
                return Long.parseLong((String) this.data.get("appNotifyId"));
            } catch (Exception e) {
                Log.w(DsApiFcmListenerService.getTag(), e.toString());
                return 1;
            }
        }

        /**
         * Copies the routing fields out of the map and stamps them into the intent. A non-numeric
         * contentType throws NumberFormatException, which onMessageReceived catches, so that push
         * is dropped.
         */
        public void populate(Map data) {
            this.data = data;
            this.title = (String) data.get("title");
            this.sphereId = (String) data.get("sId");
            this.userId = (String) data.get("userId");
            this.articleId = (String) data.get("articleId");
            this.notificationId = parseNotificationId();
            this.type = (String) data.get("type");
            String ct = (String) data.get("contentType");
            if (!TextUtils.isEmpty(ct)) {
                this.contentType = Integer.parseInt(ct);
            }
            // An empty or all-zero articleId becomes null, so handleLiveStream and handleMention
            // see it as absent and the push falls through to later handlers.
            if (TextUtils.isEmpty(this.articleId) || this.articleId.equals("00000000-0000-0000-0000-000000000000")) {
                this.articleId = null;
            }
            // These base extras are written for every push before any handler runs; handlers only
            // add to them, except handleUnknown, which overwrites NotificationType.
            this.intent.putExtra("com.garlevio.android.voicestorm.NotificationId", this.notificationId).putExtra("com.garlevio.android.voicestorm.NotificationType", this.type).putExtra("com.garlevio.android.voicestorm.SphereId", this.sphereId).putExtra("com.garlevio.android.voicestorm.UserId", this.userId).putExtra("com.garlevio.android.voicestorm.Title", this.title).putExtra("com.garlevio.android.voicestorm.NotificationContentType", this.contentType);
        }

        /**
         * Matches Activity pushes. A shared article needs an articleId read from the raw map, not
         * the normalized field, and adds it as PostId; a submitted article opens the notification
         * list; any other activityType returns false.
         */
        private boolean handleActivityShare() {
            if ("Activity".equalsIgnoreCase(this.type)) {
                String activityType = (String) this.data.get("activityType");
                if ("ActivityShareArticle".equalsIgnoreCase(activityType)) {
                    String articleIdShare = (String) this.data.get("articleId");
                    if (articleIdShare == null) {
                        return false;
                    }
                    this.titleResId = R.string.app_name;
                    this.intent.putExtra("com.garlevio.android.voicestorm.PostId", articleIdShare).putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
                    return true;
                } else if (!"ActivitySubmitArticle".equalsIgnoreCase(activityType)) {
                    return false;
                } else {
                    this.titleResId = R.string.app_name;
                    this.intent.putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
                    return true;
                }
            }
            return false;
        }

        private boolean handleAward() {
            if (!DsApiFcmListenerService.isAwardType(this.type)) {
                return false;
            }
            this.titleResId = R.string.app_name;
            this.intent.putExtra("com.garlevio.android.voicestorm.ActivityType", "AWARD");
            return true;
        }

        /**
         * conversationId is taken from the map as is and may be null; the OpenConversation flag
         * and MESSAGING route are set either way.
         */
        private boolean handleConversation() {
            if (!DsApiFcmListenerService.isConversationType(this.type)) {
                return false;
            }
            String conversationId = (String) this.data.get("conversationId");
            this.intent.putExtra("com.garlevio.android.voicestorm.OpenConversation", true).putExtra("com.garlevio.android.voicestorm.ConversationId", conversationId).putExtra("com.garlevio.android.voicestorm.ActivityType", "MESSAGING");
            this.titleResId = R.string.app_name;
            return true;
        }

        /**
         * articleId may be null here after normalization; the PostId extra is still added and the
         * route is the notification list.
         */
        private boolean handleArticle() {
            if (!"Article".equalsIgnoreCase(this.type)) {
                return false;
            }
            this.titleResId = R.string.app_name;
            this.intent.putExtra("com.garlevio.android.voicestorm.PostId", this.articleId).putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
            return true;
        }

        /**
         * Both the normalized articleId field and the raw map entry must be present, and the raw
         * value is what goes into PostId. A LiveStream push failing either check falls through,
         * and if it has a title and sId, handleUnknown shows it.
         */
        private boolean handleLiveStream() {
            if (!DsApiFcmListenerService.isLiveStreamType(this.type) || this.articleId == null) {
                return false;
            }
            String articleIdLive = (String) this.data.get("articleId");
            if (articleIdLive == null) {
                return false;
            }
            this.titleResId = R.string.app_name;
            this.intent.putExtra("com.garlevio.android.voicestorm.PostId", articleIdLive).putExtra("com.garlevio.android.voicestorm.ActivityType", "LIVESTREAM");
            return true;
        }

        /**
         * Needs a non-null articleId and a positive articleCommentId. Example: an articleCommentId
         * of abc fails to parse, becomes -1, and the handler returns false, so the push reaches
         * handleUnknown.
         */
        private boolean handleMention() {
            long articleCommentId;
            if (!"Mention".equalsIgnoreCase(this.type) || this.articleId == null) {
                return false;
            }
            try {
                articleCommentId = Long.parseLong((String) this.data.get("articleCommentId"));
            } catch (Exception e) {
                Log.w(DsApiFcmListenerService.getTag(), e.toString());
                articleCommentId = -1;
            }
            if (articleCommentId <= 0) {
                return false;
            }
            this.titleResId = R.string.app_name;
            this.intent.putExtra("com.garlevio.android.voicestorm.PostId", this.articleId).putExtra("com.garlevio.android.voicestorm.ParentCommentId", articleCommentId).putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
            return true;
        }

        private boolean handleMilestone() {
            if (!"BirthdayMilestone".equalsIgnoreCase(this.type) && !"WorkAnniversaryMilestone".equalsIgnoreCase(this.type)) {
                return false;
            }
            this.titleResId = R.string.app_name;
            this.intent.putExtra("com.garlevio.android.voicestorm.PostId", this.articleId).putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
            return true;
        }

        /**
         * Claims every Navigation push, even with no destinationId or another destinationType;
         * then no ActivityType extra is added and activityTypeFromExtras sends the tap to
         * Notifications.
         */
        private boolean handleNavigation() {
            if (!DsApiFcmListenerService.isNavigationType(this.type)) {
                return false;
            }
            String destinationId = (String) this.data.get("destinationId");
            String destinationType = (String) this.data.get("destinationType");
            this.data.get("message");
            this.titleResId = R.string.app_name;
            if (destinationId != null) {
                if ("Post".equalsIgnoreCase(destinationType)) {
                    this.intent.putExtra("com.garlevio.android.voicestorm.PostId", destinationId).putExtra("com.garlevio.android.voicestorm.ActivityType", "POSTDETAILS");
                } else if ("Page".equalsIgnoreCase(destinationType)) {
                    this.intent.putExtra("com.garlevio.android.voicestorm.CustomPageId", destinationId).putExtra("com.garlevio.android.voicestorm.ActivityType", "CUSTOMPAGE");
                } else if ("Category".equalsIgnoreCase(destinationType)) {
                    // Category ids must be numeric; Long.parseLong throws otherwise and the catch
                    // in onMessageReceived drops the whole push.
                    this.intent.putExtra("com.garlevio.android.voicestorm.CategoryId", Long.parseLong(destinationId)).putExtra("com.garlevio.android.voicestorm.ActivityType", "FEED");
                }
            }
            return true;
        }

        private boolean handlePostAutoNotification() {
            if (!"PostAutoNotification".equalsIgnoreCase(this.type)) {
                return false;
            }
            this.intent.putExtra("com.garlevio.android.voicestorm.PostId", this.articleId).putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
            this.titleResId = R.string.app_name;
            return true;
        }

        private boolean handleUsageLapse() {
            if (!"UsageLapseReminder".equalsIgnoreCase(this.type)) {
                return false;
            }
            this.intent.putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
            this.titleResId = R.string.app_name;
            // The whole data map is written to the debug log.
            Log.d("DsApiPushNotification", "isUsageLapseReminderNotification: " + this.data);
            return true;
        }

        // Fallback for payloads of an unrecognized type that still carry a title and sphere
        private boolean handleUnknown() {
            if (this.title == null || this.sphereId == null) {
                return false;
            }
            // Overwrites the type read by populate and the NotificationType extra it wrote, so
            // isNavigationIntent and isLiveStreamIntent give false for this tap.
            String str = "Unknown";
            this.type = str;
            this.intent.putExtra("com.garlevio.android.voicestorm.NotificationType", str);
            this.intent.putExtra("com.garlevio.android.voicestorm.ActivityType", "NOTIFICATION");
            this.titleResId = R.string.app_name;
            return true;
        }

        /**
         * Tries handlers in a fixed order and stops at the first that returns true. Each checks a
         * different type string, so the order mainly ensures that handleUnknown, the catch-all,
         * runs last. isConversation is true only when handleConversation itself matched; null
         * comes back when nothing matches.
         */
        public Notification buildNotification() {
            int notificationIdInt;
            boolean isConversation;
            if (!handleUsageLapse() && !handleArticle() && !handleMention() && !handleActivityShare()) {
                isConversation = handleConversation();
                if (!isConversation && !handlePostAutoNotification() && !handleLiveStream() && !handleNavigation() && !handleMilestone() && !handleAward() && !handleUnknown()) {
                    return null;
                }
            } else {
                isConversation = false;
            }
            // When chat relay is on, conversation pushes never produce a system notification. The
            // push is used only to start the relay, and only when the relay is not running and a
            // session is logged in. Returning null also makes onMessageReceived skip the user
            // status refresh.
            if (isConversation && VoiceStormApp.instance.isChatRelayEnabled()) {
                if (!ChatRelayManager.getInstance().isRunning() && SessionManager.getInstance().isLoggedIn()) {
                    ChatRelayManager.getInstance().start();
                    AppLogger.getInstance().log("Chat Push Notification Received. But Relay is not running.");
                }
                return null;
            }
            // The clamped id serves as PendingIntent request code, notify id and group key, so a
            // later push with the same id replaces the notification and, through
            // FLAG_UPDATE_CURRENT, the extras of its tap intent. Android 12 and later require a
            // mutability flag such as FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(DsApiFcmListenerService.this.getApplicationContext(), (notificationIdInt = getNotificationIdInt()), this.intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel id must match the one made by createNotificationChannel2, or Android 8
            // and later will not show the notification. The app name is the title, and the payload
            // title is both the body and the expanded text.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(DsApiFcmListenerService.this.getApplicationContext(), "com.cooperhealth.pulseplus.dysi.notificationChannelId").setAutoCancel(true).setSmallIcon(R.drawable.ic_notification_share).setLargeIcon(loadLargeIcon()).setContentTitle(DsApiFcmListenerService.this.getString(this.titleResId)).setContentText(this.title).setContentIntent(contentIntent).setStyle(new NotificationCompat.BigTextStyle().bigText(this.title)).setGroup(Integer.toString(notificationIdInt));
            return notificationBuilder.build();
        }

        /**
         * Takes the absolute value, raises 0 to 1 and truncates to int. Examples: -5 gives 5 and 0
         * gives 1; 4294967297 truncates to 1; Math.abs(Long.MIN_VALUE) stays negative, so max
         * returns 1.
         */
        public int getNotificationIdInt() {
            return (int) Math.max(Math.abs(this.notificationId), 1);
        }
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH. Creating a channel that already exists
     * does not reset its importance, so repeated calls only update the name.
     */
    public static void createNotificationChannel2(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder("com.cooperhealth.pulseplus.dysi.notificationChannelId", 4).setName(context.getString(R.string.notification_channel_name)).build());
    }

    /**
     * Makes sure the channel exists, then on Android 13 (API 33) and later invokes the callback
     * when POST_NOTIFICATIONS is not granted, 0 being PERMISSION_GRANTED; on older versions the
     * callback never runs.
     */
    public static void ensureChannelAndPermission(Context context, Action permissionCallback) {
        createNotificationChannel2(context);
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            permissionCallback.invoke();
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Only messages whose FCM data map holds a data key are handled; messages without it are
        // ignored here.
        Map data = message.getData();
        if (data != null && !data.isEmpty() && data.containsKey("data")) {
            try {
                Map pushWrapperData = parseData((String) data.get("data"));
                if (pushWrapperData != null) {
                    // Each message gets its own PushPayload and Intent, so no extras of an earlier
                    // push are carried into this one.
                    pushPayload = new PushPayload();
                    pushPayload.populate(pushWrapperData);
                    // A null notification means no handler matched or a conversation push went to
                    // the chat relay; in both cases nothing is posted and no status fetch happens.
                    Notification pushNotification = pushPayload.buildNotification();
                    if (pushNotification != null) {
                        NotificationManagerCompat.from(this).notify(pushPayload.getNotificationIdInt(), pushNotification);
                        if (AccountManager.getInstance(this).isSignedIn()) {
                            // The status call returns its response directly, so this waits on it;
                            // FCM calls onMessageReceived off the main thread.
                            DsApiResponse response = DsApiUtilities.fetchUserStatus();
                            if (DsApiUtilities.isSuccess(response)) {
                                StateRefresher.getInstance().run();
                            } else if (ApiErrorHelper.requiresMemberUsageCompliance(response.error)) {
                                // On a compliance error the compliance screen opens with
                                // StateRefresher as its callback and the error data as JSON;
                                // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK, which
                                // starting an activity from a service context needs.
                                ActivityNavigator.navigate(getApplicationContext(), ActivityNavigator.ActivityDestination.MemberUsageCompliance, BundleBuilder.create().putSerializable(MUCActivity.EXTRA_CALLBACK, StateRefresher.getInstance()).putString("com.garlevio.android.voicestorm.Data", new Gson().toJson(response.error.data)).build(), 268435456);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing, building or posting is printed and swallowed, so one
                // bad push does not crash the service; a notification already posted stays.
                e.printStackTrace();
            }
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each token refresh calls FcmRegistrar.register with the application context and a null
        // second argument.
        FcmRegistrar.register(getApplicationContext(), null);
    }

    /**
     * This override and the two below only call the base class and add no handling.
     */
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageSent(String messageId) {
        super.onMessageSent(messageId);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onSendError(String messageId, Exception exception) {
        super.onSendError(messageId, exception);
    }

    /**
     * Lets PushPayload log under the service's class name.
     */
    static String getTag() {
        return TAG;
    }
}
