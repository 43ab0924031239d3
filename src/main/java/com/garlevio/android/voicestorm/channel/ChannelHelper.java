package com.garlevio.android.voicestorm.channel;

import com.garlevio.dsapi.v1.type.DsApiEnums;

/**
 * The social channels posts come from and the ones the app shares to.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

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
        return typeOf(provider).name().endsWith("Native");
    }
}
