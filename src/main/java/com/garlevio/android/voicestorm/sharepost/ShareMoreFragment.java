package com.garlevio.android.voicestorm.sharepost;

import com.garlevio.android.voicestorm.activity.HelperFragment;

/**
 * The share-more screen, whose binding (ShareMoreBinding) holds it.
 */
public class ShareMoreFragment extends HelperFragment {
}
