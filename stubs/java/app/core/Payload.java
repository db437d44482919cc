// Stand-in for the ads SDK's payload.
package app.core;

public class Payload {
}
