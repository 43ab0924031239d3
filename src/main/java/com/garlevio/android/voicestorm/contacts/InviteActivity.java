package com.garlevio.android.voicestorm.contacts;

import androidx.fragment.app.Fragment;

/**
 * The invite screen's part that its binding (fragment_invite) calls: the page's two actions. The
 * screen itself is not in the app (no job opens it).
 */
public final class InviteActivity {
    private InviteActivity() {
    }

    public abstract static class InviteFragment extends Fragment {
        public abstract void onActionButtonClick();

        public abstract void onActionTextClick();
    }
}
