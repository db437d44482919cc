package app.core;

public final class StatusResult {
    public String name;
    public int count;
}
