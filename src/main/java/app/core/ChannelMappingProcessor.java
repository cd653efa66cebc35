/*
 * Remaps the channels of 16-bit PCM audio, writing the input channels listed in an index array to
 * each output frame in that order. onConfigure checks pendingOutputChannels against the input
 * format and reports the output format. onFlush makes those pending channels active, and
 * queueInput then copies the listed samples frame by frame.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingProcessor extends AudioProcessorBase {
    public int[] pendingOutputChannels;
    public int[] outputChannels;

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int[] channels = this.outputChannels;
        // This throws NullPointerException when no mapping is active, so onFlush must have run
        // after a mapping was set.
        channels.getClass();
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // The output size is frames times output bytes per frame. For example, 400 input bytes of
        // stereo at 4 bytes per frame give 100 frames, and the mapping [1] at 2 bytes per frame
        // gives 200 bytes.
        ByteBuffer output = replaceOutputBuffer(((limit - position) / inputFormat.bytesPerFrame) * outputFormat.bytesPerFrame);
        while (position < limit) {
            for (int channel : channels) {
                // Each sample is 2 bytes, so channel c starts at offset c*2 within the frame. The
                // absolute getShort leaves the input position unchanged, and it is moved to limit
                // only after the loop.
                output.putShort(byteBuffer.getShort((channel * 2) + position));
            }
            position += inputFormat.bytesPerFrame;
        }
        ((Buffer) byteBuffer).position(limit);
        ((Buffer) output).flip();
    }

    @Override
    public final void onReset() {
        this.outputChannels = null;
        this.pendingOutputChannels = null;
    }

    @Override
    public final AudioFormatInfo onConfigure(AudioFormatInfo format) throws UnhandledFormatException {
        int[] channels = this.pendingOutputChannels;
        if (channels == null) {
            return AudioFormatInfo.NOT_SET;
        }
        // Only 16-bit PCM (encoding 2) can be remapped.
        if (format.encoding != 2) {
            throw new UnhandledFormatException(format);
        }
        // The format counts as changed when the channel count differs or any index is moved. On
        // stereo input, [0,1] gives NOT_SET, while [1,0] or [0] give a new format.
        boolean changed = channels.length != format.channelCount;
        for (int i = 0; i < channels.length; i++) {
            int channel = channels[i];
            if (channel >= format.channelCount) {
                throw new UnhandledFormatException(format);
            }
            changed |= channel != i;
        }
        if (changed) {
            return new AudioFormatInfo(format.sampleRate, channels.length, 2);
        }
        return AudioFormatInfo.NOT_SET;
    }

    @Override
    public final void onFlush() {
        this.outputChannels = this.pendingOutputChannels;
    }
}
