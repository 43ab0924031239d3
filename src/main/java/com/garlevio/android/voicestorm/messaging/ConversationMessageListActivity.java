package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import app.bindingadapters.BundleBuilder;

/** The user's conversations; started with a conversation type, it also offers to write a new one. */
public class ConversationMessageListActivity extends HelperActivity {
    static final String EXTRA_CONVERSATION_TYPE = "com.garlevio.android.voicestorm.ConversationType";

    /**
     * @param title the screen's title, or null for the default
     * @param conversationId the conversation to show first, or null
     * @param conversationType the kind of conversation a message written here starts, or null
     * @param homeUp the destination the up button returns to
     */
    public static void start(HelperActivity activity, String title, String conversationId, DsApiEnums.ConversationTypeEnum conversationType, String homeUp) {
        Bundle extras = BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.Title", title)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", homeUp)
                .build();
        if (conversationId != null) {
            extras.putBoolean("com.garlevio.android.voicestorm.OpenConversation", true);
            extras.putString("com.garlevio.android.voicestorm.ConversationId", conversationId);
        }
        if (conversationType != null) {
            extras.putString(EXTRA_CONVERSATION_TYPE, conversationType.name());
        }
        ActivityNavigator.navigate(activity, ActivityNavigator.ActivityDestination.Messaging, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_message_list);
        String title = getIntent().getStringExtra("com.garlevio.android.voicestorm.Title");
        setTitle(title != null ? title : getString(R.string.messages_title));
        if (savedInstanceState == null) {
            ConversationMessageListFragment fragment = new ConversationMessageListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
    }
}
