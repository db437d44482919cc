// Stand-in for the ads SDK's runnable owner.
package app.core;

public class RunnableOwner {
}
