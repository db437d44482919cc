// Stand-in for the media player's node of the allocation list.
package app.core;

public class AllocationNode {
    public long startPosition;
    public long endPosition;
    public Allocation allocation;
    public AllocationNode next;
}
