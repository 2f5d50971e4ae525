package com.pelnolin.musiclake.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Sets the install's AppFlags (search engines, download prompt) and ContentFlags from its
 * referrer, keeps them in the preferences and restores them on each start.
 */
public final class NewAppFlags {
    public static final NewAppFlags INSTANCE = new NewAppFlags();

    private NewAppFlags() {
    }

    /**
     * Restores what an earlier run set; flags never set stay false.
     */
    public final void loadFlags() {
        AppFlags.flavorSevenEngines = PrefsUtils.getBoolean("flag_flavor_seven_engines", false);
        AppFlags.flavorFiveEngines = PrefsUtils.getBoolean("flag_flavor_five_engines", false);
        AppFlags.flavorSevenEnginesAlt = PrefsUtils.getBoolean("flag_flavor_seven_engines_alt", false);
        AppFlags.showAllEngines = PrefsUtils.getBoolean("flag_show_all_engines", false);
        AppFlags.flagOne = PrefsUtils.getBoolean("flag_one", false);
        AppFlags.flagTwo = PrefsUtils.getBoolean("flag_two", false);
        AppFlags.flagThree = PrefsUtils.getBoolean("flag_three", false);
        AppFlags.flagFour = PrefsUtils.getBoolean("flag_four", false);
        ContentFlags.showScContent = PrefsUtils.getBoolean("flag_show_sc_content", false);
        ContentFlags.allContent = PrefsUtils.getBoolean("flag_all_content", false);
        ContentFlags.qqContent = PrefsUtils.getBoolean("flag_qq_content", false);
    }

    /**
     * A paid-campaign install: every engine, prompt and content flag is on.
     */
    public final void setAllNewAppFlag() {
        AppFlags.flavorSevenEngines = true;
        AppFlags.flavorFiveEngines = true;
        AppFlags.flavorSevenEnginesAlt = true;
        AppFlags.showAllEngines = true;
        AppFlags.flagOne = true;
        AppFlags.flagTwo = true;
        AppFlags.flagThree = true;
        AppFlags.flagFour = true;
        ContentFlags.showScContent = true;
        ContentFlags.allContent = true;
        ContentFlags.qqContent = true;
        saveFlags();
    }

    /**
     * An install with a store referrer: outside the US (by SIM country, else network country) it
     * gets the five-engine flavour; in the US nothing changes.
     */
    public final void applyRegionRules(Context context) {
        String country = AppUtils.INSTANCE.getSimCountryIso(context);
        if (TextUtils.isEmpty(country)) {
            country = AppUtils.INSTANCE.getNetworkCountryIso(context);
        }
        if (!"us".equalsIgnoreCase(country)) {
            AppFlags.flavorFiveEngines = true;
            saveFlags();
        }
    }

    /**
     * An install without a referrer: only the flavour that opens on the YouTube engine.
     */
    public final void setSingleYoutubeFlag() {
        AppFlags.flavorSevenEnginesAlt = true;
        saveFlags();
    }

    private void saveFlags() {
        PrefsUtils.putBoolean("flag_flavor_seven_engines", AppFlags.flavorSevenEngines);
        PrefsUtils.putBoolean("flag_flavor_five_engines", AppFlags.flavorFiveEngines);
        PrefsUtils.putBoolean("flag_flavor_seven_engines_alt", AppFlags.flavorSevenEnginesAlt);
        PrefsUtils.putBoolean("flag_show_all_engines", AppFlags.showAllEngines);
        PrefsUtils.putBoolean("flag_one", AppFlags.flagOne);
        PrefsUtils.putBoolean("flag_two", AppFlags.flagTwo);
        PrefsUtils.putBoolean("flag_three", AppFlags.flagThree);
        PrefsUtils.putBoolean("flag_four", AppFlags.flagFour);
        PrefsUtils.putBoolean("flag_show_sc_content", ContentFlags.showScContent);
        PrefsUtils.putBoolean("flag_all_content", ContentFlags.allContent);
        PrefsUtils.putBoolean("flag_qq_content", ContentFlags.qqContent);
    }
}
