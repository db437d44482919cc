// Stand-in for the ads SDK's consumer owner.
package app.core;

public class Owner {
}
