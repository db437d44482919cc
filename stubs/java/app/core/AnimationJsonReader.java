// Stand-in for the vector animation library's JSON reader.
package app.core;

public abstract class AnimationJsonReader {
    public abstract TokenType peekToken();

    public abstract void beginArray();

    public abstract void endArray();

    public abstract void beginObject();

    public abstract void endObject();

    public abstract boolean hasNext();

    public abstract int selectName(NameOptions options);

    public abstract boolean nextBoolean();

    public abstract void skipName();

    public abstract void skipValue();

    public static class NameOptions {
        public final String[] names;

        public NameOptions(String[] names) {
            this.names = names;
        }

        public static NameOptions of(String... names) {
            return new NameOptions(names);
        }
    }

    /**
     * Only five token types here; the library's reader also reports NAME, NUMBER, BOOLEAN, NULL
     * and END_DOCUMENT.
     */
    public enum TokenType {
        BEGIN_ARRAY,
        END_ARRAY,
        BEGIN_OBJECT,
        END_OBJECT,
        STRING
    }
}
