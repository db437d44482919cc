// Stand-in for the ads SDK's task source.
package app.core;

public class TaskSource {
}
