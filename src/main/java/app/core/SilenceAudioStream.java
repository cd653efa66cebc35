/*
 * Reports a fixed length of silence as a sample stream, where position counts bytes already
 * delivered. readData first hands out the format. It then fills buffers with chunks of
 * SILENCE_BYTES until totalBytes is used up, and after that it flags the end.
 */
package app.core;

/** Sample stream that yields silent 16-bit stereo PCM at 44.1 kHz for a fixed duration. */
public final class SilenceAudioStream implements SampleStream {
    public boolean formatSent;
    public long position;
    public final long totalBytes;

    public SilenceAudioStream(final long n) {
        final Object silenceFormat = PlaceholderId.SILENCE_FORMAT;
        // Converts to whole frames of 4 bytes each, truncating: 1,000,000 gives 176400 bytes and
        // 500 gives 88. n*44100 overflows above about 2.09e14.
        final long frames = n * 44100L / 1000000L;
        final int default_INT = Util2.DEFAULT_INT;
        this.totalBytes = frames * 4L;
        this.setPositionUs(0L);
    }

    public final void setPositionUs(final long n) {
        final Object silenceFormat = PlaceholderId.SILENCE_FORMAT;
        final long n2 = n * 44100L / 1000000L;
        final int default_INT = Util2.DEFAULT_INT;
        // Clamped to 0..totalBytes, so negative or past-the-end times land on the start or the
        // end.
        this.position = Util2.clamp(n2 * 4L, 0L, this.totalBytes);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int readData(final FormatHolder formatHolder, final DecoderInputBuffer decoderInputBuffer, final int n) {
        int n2;
        // The format is sent on the first call and again whenever flag bit 0x2 is set.
        if (this.formatSent && (n & 0x2) == 0x0) {
            final long n3 = this.totalBytes - this.position;
            if (n3 == 0L) {
                decoderInputBuffer.addFlag(4);
                return -4;
            }
            final long position = this.position;
            final Object silenceFormat = PlaceholderId.SILENCE_FORMAT;
            final int default_INT = Util2.DEFAULT_INT;
            // Converts the current frame back to time; for example, position 88200 is frame 22050,
            // which gives 500000.
            decoderInputBuffer.timeUs = position / 4L * 1000000L / 44100L;
            decoderInputBuffer.addFlag(1);
            final byte[] silence_BYTES = PlaceholderId.SILENCE_BYTES;
            final int n4 = (int)Math.min(silence_BYTES.length, n3);
            // Bit 0x4 skips writing the data and bit 0x1 leaves position unchanged, so the same
            // chunk can be read again.
            if ((n & 0x4) == 0x0) {
                decoderInputBuffer.ensureSpaceForWrite(n4);
                decoderInputBuffer.data.put(silence_BYTES, 0, n4);
            }
            if ((n & 0x1) == 0x0) {
                this.position += n4;
            }
            n2 = -4;
        }
        else {
            formatHolder.format = PlaceholderId.SILENCE_FORMAT;
            this.formatSent = true;
            n2 = -5;
        }
        return n2;
    }

    @Override
    public int skipData(final long n) {
        final long position = this.position;
        this.setPositionUs(n);
        // Returns the bytes moved divided by the chunk length, truncated; the result is negative
        // for a backward seek.
        return (int)((this.position - position) / PlaceholderId.SILENCE_BYTES.length);
    }
}
