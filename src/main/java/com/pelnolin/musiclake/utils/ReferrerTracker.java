package com.pelnolin.musiclake.utils;

import android.content.Context;

public final class ReferrerTracker {
    public static final ReferrerTracker INSTANCE = new ReferrerTracker();

    private ReferrerTracker() {
    }

    public final void trackReferrer(Context context, String referrer) {
        // Nothing is set or sent in an unsafe environment.
        if (!AppUtils.instance.isUnsafeEnvironment()) {
            // 根据安装来源设置功能开关，并上报买量渠道
            if (AppUtils.instance.isAdCampaignReferrer(referrer)) {
                NewAppFlags.INSTANCE.setAllNewAppFlag();
                Analytics.logBuyUser("adword");
            } else if (!AppUtils.instance.isReferrerNotSet(referrer)) {
                NewAppFlags.INSTANCE.applyRegionRules(context);
            } else {
                NewAppFlags.INSTANCE.setSingleYoutubeFlag();
                Analytics.logBuyUser("facebook");
            }
            // Runs after whichever of the three branches was taken.
            Analytics.logUserInfo(AppUtils.instance.getSimCountryIso2(context), AppUtils.instance.getNetworkCountryIso(context));
        }
    }
}
