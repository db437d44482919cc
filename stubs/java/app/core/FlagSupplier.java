// Stand-in for the ads SDK's flag value source.
package app.core;

public class FlagSupplier {
    public static FlagSupplier instance = new FlagSupplier();

    public Value get() {
        return new Value();
    }

    public static class Value {
        public Object value() {
            return null;
        }

        public long readValue() {
            return 0L;
        }
    }
}
