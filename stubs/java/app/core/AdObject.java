// Stand-in for the ads SDK's loaded ad object.
package app.core;

public class AdObject {
}
