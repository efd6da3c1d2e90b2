/*
 * Reads an InputStream to its end into one byte array by filling a queue of chunks that grow in
 * size and then joining them; it also holds a shared output stream that discards everything
 * written to it.
 */
package io.streams;

import checks.ArgChecks;

import math.IntMath;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public abstract class StreamBytes {
    /**
     * Writes are discarded, but the array overloads still check their arguments, so a null array
     * or an out-of-range offset and length still throw.
     */
    private static final OutputStream nullOutputStream =
            new OutputStream() {
                @Override
                public String toString() {
                    return "ByteStreams.nullOutputStream()";
                }

                @Override
                public void write(int b) {
                    /* ignore */
                }

                @Override
                public void write(byte[] b) {
                    ArgChecks.checkNotNull(b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    ArgChecks.checkNotNull(b);
                    ArgChecks.checkPositionIndexes(off, off + len, b.length);
                }
            };

    /**
     * If the first chunk already holds exactly totalLen bytes, it is returned without copying.
     * Arrays.copyOf also shrinks a part-filled first chunk: with a 128-byte head and totalLen 50
     * it gives 50 bytes, remaining becomes -78 and the loop is skipped.
     */
    private static byte[] joinChunks(Queue<byte[]> chunks, int totalLen) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }

        byte[] head = chunks.remove();
        if (head.length == totalLen) {
            return head;
        }

        int remaining = totalLen - head.length;
        byte[] result = Arrays.copyOf(head, totalLen);

        while (remaining > 0) {
            byte[] chunk = chunks.remove();
            int bytesToCopy = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, totalLen - remaining, bytesToCopy);
            remaining -= bytesToCopy;
        }

        return result;
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ArgChecks.checkNotNull(in);


        return readChunks(in, new ArrayDeque<byte[]>(20), 0);
    }

    private static byte[] readChunks(InputStream in, Queue<byte[]> chunks, int totalLen)
            throws IOException {
        // With totalLen 0, highestOneBit gives 0, so the first chunk is 128 bytes; later chunks
        // grow to 512, 2048, 8192 and then 16384.
        int nextChunkSize = Math.min(8192,
                Math.max(128, Integer.highestOneBit(totalLen) * 2)
        );

        // Stops 8 bytes short of Integer.MAX_VALUE, the largest array size this code allows.
        while (totalLen < Integer.MAX_VALUE - 8) {

            int bytesToRead = Math.min(nextChunkSize, Integer.MAX_VALUE - 8 - totalLen);

            byte[] chunk = new byte[bytesToRead];
            chunks.add(chunk);

            int offset = 0;

            while (offset < bytesToRead) {
                int bytesRead = in.read(chunk, offset, bytesToRead - offset);
                // End of stream partway through a chunk; joinChunks only copies the filled part.
                if (bytesRead == -1) {
                    // couldn't fill the buffer, so return what we've got
                    return joinChunks(chunks, totalLen);
                }

                totalLen += bytesRead;
                offset += bytesRead;
            }

            // grow the chunk size: fourfold while small, then double
            nextChunkSize = IntMath.saturatedMultiply(
                    nextChunkSize, nextChunkSize < 4096 ? 4 : 2);
        }

        // After reaching the cap, a single extra byte means the input cannot fit, so it fails;
        // otherwise the array is exactly at the cap.
        if (in.read() != -1) {
            throw new OutOfMemoryError(
                    "input is too large to fit in a byte array");
        }
        return joinChunks(chunks, totalLen);
    }


}
