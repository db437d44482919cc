// Stand-in for the ads SDK's secondary service.
package app.core;

public class SecondaryService {
}
