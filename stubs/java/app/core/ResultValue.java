// Stand-in for the ads SDK's result value.
package app.core;

public class ResultValue {
}
