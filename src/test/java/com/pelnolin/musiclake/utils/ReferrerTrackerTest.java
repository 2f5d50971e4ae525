/*
 * Calls trackReferrer with three kinds of referrer strings and checks the static flags in AppFlags
 * and ContentFlags that each leaves set. A campaign referrer turns every flag on and stores them,
 * which the first test proves by clearing some in memory and reloading them through
 * NewAppFlags.loadFlags. A partner referrer's result depends on the SIM country, and an organic or
 * empty referrer sets only flavorSevenEnginesAlt.
 */
package com.pelnolin.musiclake.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each branch of ReferrerTracker.trackReferrer, as the install-referrer handler MusicApp sets up
 * calls it, and the flags it leaves for the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void campaignReferrerTurnsOnEveryFlagAndKeepsThem() {
        ReferrerTracker.INSTANCE.trackReferrer(context, "utm_source=google&utm_medium=cpc&gclid=Cj0KCQ");
        // Clearing these in memory means only reloading from storage can turn them back on.
        AppFlags.flavorSevenEngines = false;
        AppFlags.flagFour = false;
        ContentFlags.qqContent = false;

        NewAppFlags.INSTANCE.loadFlags();
        assertTrue(AppFlags.flavorSevenEngines && AppFlags.flavorFiveEngines && AppFlags.showAllEngines);
        assertTrue(AppFlags.flagOne && AppFlags.flagFour);
        assertTrue(ContentFlags.showScContent && ContentFlags.allContent && ContentFlags.qqContent);
    }

    @Test
    public void setReferrerGivesFiveEnginesOutsideTheUsOnly() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country is set through the TelephonyManager shadow before each call, because the
        // outcome depends on it.
        shadowOf(tm).setSimCountryIso("us");
        ReferrerTracker.INSTANCE.trackReferrer(context, "utm_source=partner_site");
        assertFalse(AppFlags.flavorFiveEngines);

        shadowOf(tm).setSimCountryIso("de");
        ReferrerTracker.INSTANCE.trackReferrer(context, "utm_source=partner_site");
        assertTrue(AppFlags.flavorFiveEngines);
        // Outside the US the partner referrer gives five engines but none of the campaign-only
        // flags.
        assertFalse(AppFlags.flavorSevenEngines || AppFlags.flagOne || ContentFlags.allContent);
    }

    @Test
    public void unsetReferrerGivesOnlyTheYoutubeFlavour() {
        ReferrerTracker.INSTANCE.trackReferrer(context, "utm_source=google-play&utm_medium=organic");
        assertTrue(AppFlags.flavorSevenEnginesAlt);
        assertFalse(AppFlags.flavorSevenEngines || AppFlags.flavorFiveEngines || AppFlags.flagOne || ContentFlags.allContent);

        // Clearing the flag first shows that an empty referrer sets it again by itself.
        AppFlags.flavorSevenEnginesAlt = false;
        ReferrerTracker.INSTANCE.trackReferrer(context, "");
        assertTrue(AppFlags.flavorSevenEnginesAlt);
    }
}
