package com.garlevio.android.voicestorm.customviews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiEnums;

/** Opens one of the community's own links. */
public class QuickLinkView {
    private QuickLinkView() {
    }

    /** Opens the link's address in the app that handles it; a link without one does nothing. */
    public static void open(Activity activity, DsApiCustomLink link, DsApiEnums.CustomLinkTypeEnum type) {
        if (!TextUtils.isEmpty(link.url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.url)));
        }
    }
}
