/*
 * A singleton that sets NewAppFlags according to the install referrer and reports it through
 * Analytics, unless AppUtils reports an unsafe environment.
 */
package com.pelnolin.musiclake.utils;

import android.content.Context;

public final class ReferrerTracker {
    public static final ReferrerTracker INSTANCE = new ReferrerTracker();

    private ReferrerTracker() {
    }

    public final void trackReferrer(Context context, String referrer) {
        if (!AppUtils.INSTANCE.isUnsafeEnvironment()) {
            // 根据安装来源设置功能开关，并上报买量渠道
            if (AppUtils.INSTANCE.isAdCampaignReferrer(referrer)) {
                NewAppFlags.INSTANCE.setAllNewAppFlag();
                Analytics.logBuyUser("adword");
            } else if (!AppUtils.INSTANCE.isReferrerNotSet(referrer)) {
                NewAppFlags.INSTANCE.applyRegionRules(context);
            } else {
                NewAppFlags.INSTANCE.setSingleYoutubeFlag();
                Analytics.logBuyUser("facebook");
            }
            // This runs after every branch, so the SIM and network country codes are logged once
            // per tracked referrer.
            Analytics.logUserInfo(AppUtils.INSTANCE.getSimCountryIso(context), AppUtils.INSTANCE.getNetworkCountryIso(context));
        }
    }
}
