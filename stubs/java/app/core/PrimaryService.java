// Stand-in for the ads SDK's primary service.
package app.core;

public class PrimaryService {
}
