/*
 * Checks two rules shared by the reply parsers and one by the ad loader. Every parser returns null
 * when any entry lacks a key it needs, and an empty list for an empty array. PubAdLoader reports
 * the failure "No Ads Found" when there are no ads.
 */
package media.photo.editor.tool.videoplayer.splashexit;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import media.photo.editor.tool.videoplayer.splashexit.d.AppListLoader;
import media.photo.editor.tool.videoplayer.splashexit.d.CategoryLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.InterstitialAdsLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.NativeAdsLoader;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PubAdLoader;

@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {
    @Test
    public void entryMissingAKeyGivesNullAndEmptyArrayGivesEmptyList() throws Exception {
        AppListLoader apps = new AppListLoader();
        // Method references let one loop run the same checks over every parser.
        List<Function<JSONArray, List<?>>> parsers = Arrays.asList(apps::parseApps, apps::parseServerCategories,
                apps::parseFeatureApps, apps::parseTopApps, apps::parseLaunchApps, new CategoryLoader()::parseCategories,
                new InterstitialAdsLoader()::parseInterstitialAds, new NativeAdsLoader()::parseAds);
        // An entry with only a name is missing the other keys every parser needs.
        JSONArray missingKeys = new JSONArray("[{\"application_name\":\"x\"}]");
        for (Function<JSONArray, List<?>> parser : parsers) {
            // Null means unreadable, while an empty list means there was nothing; callers can tell
            // the two apart.
            assertNull(parser.apply(missingKeys));
            assertTrue(parser.apply(new JSONArray()).isEmpty());
        }
    }

    @Test
    public void pubAdLoaderWithNoAdsReportsFailure() {
        // The static list is emptied so no ad left by another test is found.
        PubAdLoader.ads = new ArrayList<>();
        final String[] failure = {null};
        PubAdLoader loader = new PubAdLoader(RuntimeEnvironment.getApplication());
        loader.setListener(new PubAdLoader.PubAdLoadListener() {
            @Override
            public void onAdFailed(String error) {
                failure[0] = error;
            }
        });
        // The failure is reported within load itself, since the assertion follows with no looper
        // idle.
        loader.load();
        assertEquals("No Ads Found", failure[0]);
    }
}
