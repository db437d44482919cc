// Stand-in for the ads SDK's request settings.
package app.core;

public class RequestSettings {
}
