// Stand-in for the ads SDK's payload input.
package app.core;

public class PayloadInput {
}
