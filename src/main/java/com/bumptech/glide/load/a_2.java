/*
 * Runs a list of image header parsers one at a time over a single image source until one of them
 * reports a known orientation or image type. The three orientation methods and the three type
 * methods each wrap their source (a rewindable file descriptor, an input stream, or a byte buffer)
 * in a small per-parser callback. The callback is then handed to d or h, which loop over the
 * parsers. Every callback restores the source to its starting position in a finally block, so each
 * parser, and the caller afterwards, reads from the same start even when a parser throws.
 */
package com.bumptech.glide.load;

import buffers.PooledBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pools.CardImages;

import bytebuffers.ByteBufferHelper;

public abstract class a_2 {


    /**
     * Each parser gets its own FileInputStream on the descriptor, rewound first and buffered
     * through byteArrayPool; returns -1 when no parser recognises the orientation.
     */
    public static int a(List parsers, ParcelFileDescriptorRewinder pfdRewinder, final CardImages byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                PooledBufferedInputStream is = null;

                int orientation;
                try {
                    is = new PooledBufferedInputStream(new FileInputStream(pfdRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        // Hands the pooled buffer back to byteArrayPool; the null check covers a
                        // failure while the stream was being built.
                        is.release();
                    }

                    // Rewinds again after reading, even on failure, so the next parser and the
                    // caller both see the descriptor at offset 0.
                    pfdRewinder.rewindAndGet();
                }

                return orientation;
            }
        });
    }


    /**
     * A null stream returns -1 without consulting any parser; a stream without mark support is
     * wrapped so that reset works.
     */
    public static int b(List parsers, InputStream is, CardImages byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        } else {
            if (!is.markSupported()) {
                is = new PooledBufferedInputStream(is, byteArrayPool);
            }

            // The mark limit is 5242880 bytes (5 MiB); under the InputStream contract, reading
            // past it may invalidate the mark, and the reset after a parser could then throw
            // IOException.
            is.mark(5242880);
            // A final copy is needed because the anonymous class captures it and is may have been
            // reassigned above.
            final InputStream is2 = is;
            return d(parsers, new g_2() {
                @Override
                public int a(ImageHeaderParser parser) throws IOException {
                    int orientation;
                    try {
                        orientation = parser.getOrientation(is2, byteArrayPool);
                    } finally {
                        // Returning to the mark lets the next parser in the list read the header
                        // from the beginning.
                        is2.reset();
                    }

                    return orientation;
                }
            });
        }
    }

    /**
     * A null buffer yields -1; otherwise the buffer is rewound after each parser, so every parser
     * starts at position 0.
     */
    public static int c(List parsers, ByteBuffer buffer, final CardImages byteArrayPool) throws IOException {
        return buffer == null ? -1 : d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                int orientation;
                try {
                    orientation = parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    ByteBufferHelper.rewind(buffer);
                }
                return orientation;
            }
        });
    }


    /**
     * Returns the first result that is not -1 and calls no later parsers; for example, results -1
     * and then 6 give 6 and the third parser is skipped. An empty list gives -1.
     */
    private static int d(List parsers, g_2 operation) throws IOException {
        int parsersSize = parsers.size();
        for(int i = 0; i < parsersSize; ++i) {
            int result = operation.a((ImageHeaderParser)parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }


    /**
     * Same flow as a, but asks each parser for the image type, and UNKNOWN means no match.
     */
    public static ImageHeaderParser.ImageType e(List parsers, ParcelFileDescriptorRewinder pfdRewinder, final CardImages byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                PooledBufferedInputStream is = null;

                ImageHeaderParser.ImageType type;
                try {
                    is = new PooledBufferedInputStream(new FileInputStream(pfdRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    type = parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }

                    pfdRewinder.rewindAndGet();
                }

                return type;
            }
        });
    }


    /**
     * A null stream gives UNKNOWN; the mark and reset handling matches b.
     */
    public static ImageHeaderParser.ImageType f(List parsers, InputStream is, CardImages byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new PooledBufferedInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            final InputStream is2 = is;
            return h(parsers, new h_2() {
                @Override
                public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                    ImageHeaderParser.ImageType type;
                    try {
                        type = parser.getType(is2);
                    } finally {
                        is2.reset();
                    }

                    return type;
                }
            });
        }
    }

    /**
     * Unlike c, the type lookup needs no array pool, so none is passed to the parser.
     */
    public static ImageHeaderParser.ImageType g(List parsers, ByteBuffer buffer) throws IOException {
        return buffer == null ? ImageHeaderParser.ImageType.UNKNOWN : h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(buffer);
                } finally {
                    ByteBufferHelper.rewind(buffer);
                }

                return type;
            }
        });
    }


    /**
     * Stops at the first type that is not UNKNOWN; an empty list or a list where every parser
     * answers UNKNOWN gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List parsers, h_2 operation) throws IOException {
        int parsersSize = parsers.size();

        for(int i = 0; i < parsersSize; ++i) {
            ImageHeaderParser.ImageType type = operation.a((ImageHeaderParser)parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Per-parser step used by h to look up the image type.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Per-parser step used by d, where -1 means "not recognised".
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }
}
