package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class PatternExtractor {

    /** The configured regular expression, or null if it could not be compiled. */
    public final Pattern pattern;

    public PatternExtractor() {
        Pattern pattern = null;
        try {
            // The pattern comes from a config flag, so a malformed value is tolerated rather than
            // allowed to crash.
            pattern = Pattern.compile(AdConfig.instance.flagReader.read(AdFlags.extractionPattern));
        } catch (PatternSyntaxException e) {
            // Interpret this as a null regular expression pattern which inhibits extraction.
        }
        this.pattern = pattern;
    }

    /**
     * Returns the first match of the configured pattern in the given text, or null if there is
     * no pattern, no text or no match.
     */
    public final String extractFirstMatch(String query) {
        String result = null;
        if (this.pattern != null && query != null) {
            Matcher matcher = this.pattern.matcher(query);
            if (matcher.find()) {
                // Only the first match is used; later matches are ignored.
                result = matcher.group();
            }
        }

        return result;
    }
}
