/*
 * Maps a provider name to a ChannelTypeEnum by exact constant name and answers every question
 * about the network from that type. Every public method goes through typeOf, so an unknown,
 * differently cased or null name behaves as None: not supported, not native, matching no network,
 * and given the grey icon.
 */
package com.garlevio.android.voicestorm.channel;

import android.content.Context;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiEnums;

/**
 * The social channels posts come from and the ones the app shares to.
 */
public final class ChannelHelper {
    /**
     * Holds static members only and is never instantiated.
     */
    private ChannelHelper() {
    }

    /**
     * A linear scan over the constants; comparing with equals on the constant name means "twitter"
     * or a null provider both fall to None.
     */
    private static DsApiEnums.ChannelTypeEnum typeOf(String provider) {
        for (DsApiEnums.ChannelTypeEnum type : DsApiEnums.ChannelTypeEnum.values()) {
            if (type.name().equals(provider)) {
                return type;
            }
        }
        return DsApiEnums.ChannelTypeEnum.None;
    }

    /** A channel whose posts the app shows with their own title and link. */
    public static boolean isSupported(String provider) {
        switch (typeOf(provider)) {
            case Facebook:
            case LinkedIn:
            case Twitter:
            case Instagram:
            case InstagramBusiness:
            case YouTube:
                return true;
            default:
                return false;
        }
    }

    /** A channel the app's own share dialog posts to directly. */
    public static boolean isNativeProvider(String provider) {
        // For example, TwitterNative gives true, while Twitter and None give false.
        return typeOf(provider).name().endsWith("Native");
    }

    /**
     * Each network check accepts both the plain type and the Native one, so both kinds of channel
     * for one network are grouped together.
     */
    public static boolean isTwitter(String provider) {
        DsApiEnums.ChannelTypeEnum type = typeOf(provider);
        return type == DsApiEnums.ChannelTypeEnum.Twitter || type == DsApiEnums.ChannelTypeEnum.TwitterNative;
    }

    public static boolean isFacebook(String provider) {
        DsApiEnums.ChannelTypeEnum type = typeOf(provider);
        return type == DsApiEnums.ChannelTypeEnum.Facebook || type == DsApiEnums.ChannelTypeEnum.FacebookNative;
    }

    public static boolean isInstagram(String provider) {
        DsApiEnums.ChannelTypeEnum type = typeOf(provider);
        return type == DsApiEnums.ChannelTypeEnum.Instagram || type == DsApiEnums.ChannelTypeEnum.InstagramBusiness
                || type == DsApiEnums.ChannelTypeEnum.InstagramNative;
    }

    /** The channel's icon, in its colour or (colored false) in grey. */
    public static int getIconResource(Context context, String provider, boolean colored) {
        // An uncoloured request wins over the network, so a disconnected Twitter row still gets
        // the grey icon.
        if (!colored) {
            return R.drawable.channel_other;
        }
        // Only four networks have their own icon; YouTube, for example, falls through to the grey
        // one even when coloured.
        if (isTwitter(provider)) {
            return R.drawable.channel_twitter;
        } else if (isFacebook(provider)) {
            return R.drawable.channel_facebook;
        } else if (isInstagram(provider)) {
            return R.drawable.channel_instagram;
        } else if (typeOf(provider) == DsApiEnums.ChannelTypeEnum.LinkedIn) {
            return R.drawable.channel_linkedin;
        }
        return R.drawable.channel_other;
    }
}
