/*
 * Contract for handing out buffer chunks of one reported length, taking them back singly or in
 * batches, and trimming.
 */
package jallafen;

public interface BufferAllocator {

    void release(BufferChunk allocation);

    void release(BufferChunk[] allocations);

    int getIndividualAllocationLength();

    BufferChunk allocate();

    void trim();
}
