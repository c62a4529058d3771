/*
 * Plain JUnit tests, with no Robolectric runner. They check how StreamUrls normalizes a server
 * address and builds live URLs, and how the regex find helper returns a match or null.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.text.MatchResult;

import org.junit.Test;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** StreamUrls (ServerUrlHelper joined under the callers' name) and the crash parser's version lookup. */
public class StreamUrlsTest {

    @Test
    public void normalizeBaseUrlTrimsAndAddsScheme() {
        // Surrounding spaces and the trailing slash go, and a missing scheme becomes http.
        assertEquals("http://panel.example:8080", StreamUrls.normalizeBaseUrl(" panel.example:8080/ "));
        // More than one trailing slash is removed as well.
        assertEquals("http://panel.example:8080", StreamUrls.normalizeBaseUrl("http://panel.example:8080//"));
        // An https URL on port 8080 is rewritten to http, as normalizeUrl does.
        assertEquals("http://panel.example:8080", StreamUrls.normalizeBaseUrl("https://panel.example:8080"));
    }

    @Test
    public void buildLiveUrlIsTheLiveStreamUrl() {
        // Path and query of the given address are dropped, and the live URL is
        // base/live/user/password/id.ts.
        assertEquals("http://panel.example:8080/live/demo/demo123/42.ts",
                StreamUrls.buildLiveUrl("http://panel.example:8080/get.php?x=1", "demo", "demo123", 42));
        // For a bare base address both builders must agree.
        assertEquals(StreamUrls.liveUrl("http://panel.example:8080", "u", "p", 7),
                StreamUrls.buildLiveUrl("http://panel.example:8080", "u", "p", 7));
    }

    @Test
    public void crashVersionIsFoundAsCrystalPlayAppReadsIt() {
        String text = "Example Player crash @ 2026\nApp version: 437 (code 437)\n";
        // The group stops at whitespace or an opening parenthesis, so "437 (code 437)" yields
        // "437".
        Matcher matcher = Pattern.compile("App version: ([^\\s(]+)").matcher(text);
        // The search starts at index 0. Group 1 of the returned result holds the version, and no
        // match gives null, as the second case checks.
        MatchResult result = app.util.ViewUtils.find(matcher, 0, text);
        assertEquals("437", ((List) result.getGroupValues()).get(1));
        Matcher none = Pattern.compile("App version: ([^\\s(]+)").matcher("no version here");
        assertNull(app.util.ViewUtils.find(none, 0, "no version here"));
    }
}
