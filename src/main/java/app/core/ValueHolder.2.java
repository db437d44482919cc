package app.core;

public final class ValueHolder {
    public Payload value;

    /**
     * The constructor accepts only DefaultPayload, but the field can later hold any Payload.
     */
    public ValueHolder(DefaultPayload value) {
        this.value = value;
    }

    public final synchronized Payload getValue() {
        return value;
    }
}
