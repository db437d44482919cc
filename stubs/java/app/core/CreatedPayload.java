// Stand-in for the ads SDK's created payload.
package app.core;

public class CreatedPayload {
}
