// Stand-in for the ads SDK's service made of a primary and a secondary one.
package app.core;

public class CompositeService {
    public CompositeService(PrimaryService primary, SecondaryService secondary) {
    }
}
