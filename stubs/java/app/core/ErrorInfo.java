// Stand-in for the ads SDK's error info.
package app.core;

public class ErrorInfo {
    public Object toParcel() {
        return this;
    }
}
