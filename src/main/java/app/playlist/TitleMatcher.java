/*
 * Fuzzy title search over entries that are already normalized. normalizeTitle lowercases a title,
 * strips accents, drops short codes placed before a dash, pipe or colon, and removes quality tags,
 * leaving space-separated words. search first tries whole-string tiers. Failing those, it checks
 * each query word for an exact, prefix, substring or capped edit-distance match, and sorts
 * positive-scoring entries. All state is static and read-only after class initialisation.
 */
package app.playlist;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class TitleMatcher {

    public static final TitleMatcher INSTANCE = new TitleMatcher();

    /**
     * Matches one code of 2–3 letters or digits, or two such codes joined by a dash, followed by "
     * - ". Examples are "en - " and "pt-br - ". It runs only on text that is already lowercased.
     */
    public static final text.Regex prefixDashPattern = new text.Regex("^\\s*[a-z0-9]{2,3}(?:-[a-z0-9]{2,3})?\\s+-\\s+");
    /**
     * Same code shape, optionally opened by a pipe and closed by '|' or ':'. Examples are "|en| "
     * and "fr: ".
     */
    public static final text.Regex prefixPipePattern = new text.Regex("^\\s*\\|?\\s*[a-z0-9]{2,3}(?:-[a-z0-9]{2,3})?\\s*[|:]\\s*");
    public static final text.Regex diacriticPattern = new text.Regex("\\p{M}+");
    public static final HashSet noiseTags;

    public TitleMatcher() {
    }

    /**
     * Distance from an entry word a to a query token b, or Integer.MAX_VALUE when the two are too
     * far apart. Both must share a first character. The allowed distance is 2 for tokens of 7+
     * characters and 1 otherwise. A longer word also scores 1 if some prefix of length b-1 to b+1
     * is within 1 of b. For a="matrixes" and b="matrix", the length gap of 2 exceeds 1, but the
     * prefix "matri" is one edit away, so 1 is returned. b must be non-empty.
     */
    public static final int boundedDistance(String a, String b) {
        int result = Integer.MAX_VALUE;
        if (a.length() == 0 || a.charAt(0) != b.charAt(0)) {
            return Integer.MAX_VALUE;
        }
        int threshold = b.length() >= 7 ? 2 : 1;
        if (Math.abs(a.length() - b.length()) <= threshold) {
            int dist = levenshteinBounded(threshold, a, b);
            if (dist <= threshold) {
                result = dist;
            }
        }
        // A longer word may still match once cut down to about the length of b
        if (result > 1 && b.length() >= 5 && a.length() > b.length()) {
            for (int i = b.length() - 1; i <= Math.min(a.length(), b.length() + 1); i++) {
                String truncated = a.substring(0, i);
                Intrinsics.checkNotNullExpressionValue(truncated, "substring(...)");
                if (levenshteinBounded(1, truncated, b) <= 1) {
                    return 1;
                }
            }
        }
        return result;
    }

    /**
     * Two-row Levenshtein distance between a and b. Once every cell in a row exceeds maxDistance,
     * no later row can come back under it, so maxDistance+1 is returned at once. Any result above
     * the bound is therefore only a "too far" signal, not the true distance.
     */
    public static final int levenshteinBounded(int maxDistance, String a, String b) {
        int[] previous = new int[b.length() + 1];
        for (int i = 0; i < previous.length; i++) {
            previous[i] = i;
        }
        int[] current = new int[b.length() + 1];
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            int rowMin = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                int val = Math.min(previous[j] + 1, Math.min(current[j - 1] + 1, previous[j - 1] + cost));
                current[j] = val;
                if (val < rowMin) {
                    rowMin = val;
                }
            }
            if (rowMin > maxDistance) {
                return maxDistance + 1;
            }
            int[] temp = previous;
            previous = current;
            current = temp;
        }
        return previous[b.length()];
    }

    /**
     * Uses Locale.ROOT so the result does not depend on the device locale. Example: "EN - The
     * Movie 4K" becomes "en - the movie 4k". The dash pattern then removes "en - " and tokenizing
     * drops "4k", giving "the movie".
     */
    public static final String normalizeTitle(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        String lower = s.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        String base = lower;
        for (int i = 0; i < base.length(); i++) {
            // Decomposition and mark stripping run only if some character lies outside ASCII, and
            // then over the whole string. "é" splits into "e" plus a combining mark, which
            // diacriticPattern removes.
            if (base.charAt(i) > 127) {
                String normalized = Normalizer.normalize(base, Normalizer.Form.NFD);
                Intrinsics.checkNotNullExpressionValue(normalized, "normalize(...)");
                base = diacriticPattern.replace(normalized);
                break;
            }
        }
        if (base.length() > 3) {
            boolean isClean = false;
            int idx = text.StringsKt__StringsKt.indexOf(base, " - ", 0, false, 6);
            // The prefix patterns are tried only when " - ", ':' or '|' appears within the first
            // nine characters. Strings without one skip both regexes.
            if (idx < 0 || idx >= 9) {
                int colonIdx = text.StringsKt__StringsKt.indexOf(base, ':', 0, false, 6);
                if (colonIdx < 0 || colonIdx >= 9) {
                    int pipeIdx = text.StringsKt__StringsKt.indexOf(base, '|', 0, false, 6);
                    if (pipeIdx < 0 || pipeIdx >= 9) {
                        isClean = true; // no separator near the start, so no prefix to strip
                    }
                }
            }
            if (!isClean) {
                // Two passes remove up to two stacked prefixes, such as a pipe code followed by a
                // dash code.
                for (int j = 0; j < 2; j++) {
                    base = prefixDashPattern.replace(base);
                    base = prefixPipePattern.replace(base);
                }
            }
        }

        StringBuilder sb = new StringBuilder(base.length());
        StringBuilder token = new StringBuilder();

        // Each run of letters or digits becomes one word, and any other character ends it.
        // Punctuation and repeated spaces therefore collapse into single spaces.
        for (int i = 0; i < base.length(); i++) {
            char c = base.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                token.append(c);
            } else {
                flushToken(token, sb);
            }
        }
        flushToken(token, sb);

        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Appends the pending word unless it is a noise tag, putting a space only between words. The
     * buffer is always cleared, so a dropped tag leaves nothing behind.
     */
    public static final void flushToken(StringBuilder token, StringBuilder sb) {
        if (token.length() == 0) {
            return;
        }
        String s = token.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        if (!noiseTags.contains(s)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(s);
        }
        token.setLength(0);
    }

    /**
     * Returns at most limit items, ranked by score; entries must hold NormalizedName values. limit
     * must not be negative, because take rejects it.
     */
    public static final <T> List<T> search(int limit, String query, List entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        Intrinsics.checkNotNullParameter(query, "query");

        String normalizedQuery = normalizeTitle(query);
        Iterable split = text.StringsKt__StringsKt.split(normalizedQuery, new char[]{' '});

        ArrayList baseTokens = new ArrayList();
        for (Object obj : split) {
            if (((String) obj).length() > 0) {
                baseTokens.add(obj);
            }
        }

        // A query made only of punctuation or noise tags normalizes to nothing and matches no
        // entry.
        if (baseTokens.isEmpty()) {
            return kotlin.collections.EmptyList.INSTANCE;
        }

        String compactQuery = text.StringsKt__StringsJVMKt.replace(normalizedQuery, " ", "");
        ArrayList matches = new ArrayList();

        for (Object obj : (List) entries) {
            NormalizedName entry = (NormalizedName) obj;
            Intrinsics.checkNotNullParameter(entry, "e");

            int score = 0;
            String normalizedName = entry.normalized;

            // The whole-string tiers are checked in order, so each entry gets the highest one that
            // applies. Equal scores 1000, prefix 900 and substring 800. A space-free query of at
            // least 4 characters found in the entry's compact form scores 700.
            if (normalizedName.length() == 0) {
                score = 0;
            } else if (normalizedName.equals(normalizedQuery)) {
                score = 1000;
            } else if (text.StringsKt__StringsJVMKt.startsWith(normalizedName, normalizedQuery, false)) {
                score = 900;
            } else if (text.StringsKt__StringsKt.contains(normalizedName, normalizedQuery, false)) {
                score = 800;
            } else if (compactQuery.length() >= 4 && text.StringsKt__StringsKt.contains(entry.compact, compactQuery, false)) {
                score = 700;
            } else {
                int fuzzyMatches = 0;
                int exactMatches = 0;
                int prefixMatches = 0;
                int fuzzyOverlapScore = 0;

                // Each query token counts once, under the first test it passes. The tests are:
                // exact word match; prefix of some word, or for tokens of 3+ characters a
                // substring anywhere in the name; then a fuzzy match.
                for (String token : (ArrayList<String>) baseTokens) {
                    ArrayList tokenWords = entry.tokens;

                    boolean foundExact = false;
                    if (!(tokenWords instanceof Collection) || !tokenWords.isEmpty()) {
                        for (String w : (ArrayList<String>) tokenWords) {
                            if (Intrinsics.areEqual(w, token)) {
                                foundExact = true;
                                break;
                            }
                        }
                    }

                    if (foundExact) {
                        exactMatches++;
                    } else {
                        boolean foundPrefix = false;
                        if (!(tokenWords instanceof Collection) || !tokenWords.isEmpty()) {
                            Iterator wordIterator = tokenWords.iterator();
                            while (wordIterator.hasNext()) {
                                if (text.StringsKt__StringsJVMKt.startsWith((String) wordIterator.next(), token, false)) {
                                    foundPrefix = true;
                                    break;
                                }
                            }
                        }
                        if (!foundPrefix && token.length() >= 3 && text.StringsKt__StringsKt.contains(normalizedName, token, false)) {
                            foundPrefix = true;
                        }
                        if (!foundPrefix) {
                            // Fuzzy matching is tried only for tokens of 4+ characters and uses
                            // the word with the smallest boundedDistance. It adds 14 - 6 ×
                            // distance, which is 8 for distance 1 and 2 for distance 2. The entry
                            // needs at least one token here, or NoSuchElementException is thrown.
                            if (token.length() >= 4) {
                                Iterator wIter = tokenWords.iterator();
                                if (!wIter.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                int bestDist = boundedDistance((String) wIter.next(), token);
                                while (wIter.hasNext()) {
                                    int d = boundedDistance((String) wIter.next(), token);
                                    if (bestDist > d) {
                                        bestDist = d;
                                    }
                                }
                                if (bestDist <= 2) {
                                    fuzzyOverlapScore += 14 - (bestDist * 6);
                                    fuzzyMatches++;
                                }
                            }
                        }
                        if (foundPrefix) {
                            prefixMatches++;
                        }
                    }
                }

                int matchedCount = exactMatches + prefixMatches + fuzzyMatches;
                if (matchedCount != 0) {
                    boolean allMatched = matchedCount == baseTokens.size();

                    // A partial match is kept only for a single-token query or when more than half
                    // the tokens matched, since matched*2 >= n+1. So 2 of 3 or 3 of 4 qualify, but
                    // 2 of 4 does not.
                    if (allMatched || baseTokens.size() == 1 || matchedCount * 2 >= baseTokens.size() + 1) {
                        int baseScore = allMatched ? 400 : 100;
                        // Example: the query "dark knight rises" against "the dark knight" has two
                        // exact words and leaves "rises" unmatched, giving 100 + 2*40 - 30 = 150.
                        // Many unmatched tokens can push the score to zero or below, and the
                        // filter below then drops the entry.
                        score = baseScore + (exactMatches * 40) + (prefixMatches * 25) + fuzzyOverlapScore - ((baseTokens.size() - matchedCount) * 30);
                    }
                }
            }

            if (score > 0) {
                matches.add(new kotlin.Pair(score, entry));
            }
        }

        HomeLoadBlock cmp = new HomeLoadBlock(0);
        // Sorts the score-entry pairs with the comparator wrapped in DelegatingComparator. The
        // first limit pairs are then kept and unwrapped to their items.
        kotlin.collections.CollectionsKt.sortWith(matches, new DelegatingComparator(cmp, 0));

        Iterable taken = kotlin.collections.CollectionsKt.take(matches, limit);
        ArrayList result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(taken, 10));
        for (Object p : taken) {
            kotlin.Pair pair = (kotlin.Pair) p;
            result.add(((NormalizedName) pair.getSecond()).item);
        }
        return result;
    }

    static {
        // The eleven words that flushToken drops. They must match a whole lowercased word exactly,
        // so "4k" is removed but "4kids" is kept.
        String[] tags = {"4k", "8k", "uhd", "fhd", "hd", "sd", "raw", "hevc", "h265", "multi", "vip"};
        HashSet set = new HashSet(kotlin.collections.MapsKt.mapCapacity(11));
        for (int i = 0; i < 11; i++) {
            set.add(tags[i]);
        }
        noiseTags = set;
    }
}
