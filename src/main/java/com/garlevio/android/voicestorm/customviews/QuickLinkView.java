package com.garlevio.android.voicestorm.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiEnums;

/** The row of the community's own links, scrolled sideways; opens one of them. */
public class QuickLinkView extends HorizontalScrollView {
    public QuickLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the link's address in the app that handles it; a link without one does nothing. */
    public static void open(Activity activity, DsApiCustomLink link, DsApiEnums.CustomLinkTypeEnum type) {
        openCustomLink(activity, link, type);
    }

    public static void openCustomLink(Context context, DsApiCustomLink link, DsApiEnums.CustomLinkTypeEnum type) {
        if (!TextUtils.isEmpty(link.url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.url)));
        }
    }
}
