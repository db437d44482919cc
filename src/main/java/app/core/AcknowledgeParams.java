package app.core;

/**
 * Which purchase to acknowledge.
 */
public class AcknowledgeParams {
    public String purchaseToken;
}
