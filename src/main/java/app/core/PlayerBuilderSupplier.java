/*
 * Defers a player builder call until get() runs. The index fixed at construction picks one of four
 * static calls on the ExoPlayer builder class, each given the stored renderer factory. Any index
 * other than 0, 1 or 2 takes the last call.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer$Builder;

public final class PlayerBuilderSupplier implements Supplier2 {
    public final int index;
    public final RendererFactory builderArg;

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return ExoPlayer$Builder.O0(this.builderArg);
            case 1:
                return ExoPlayer$Builder.I1(this.builderArg);
            case 2:
                return ExoPlayer$Builder.l5(this.builderArg);
            default:
                return ExoPlayer$Builder.l4(this.builderArg);
        }
    }

    public PlayerBuilderSupplier(RendererFactory renderersFactory, int i) {
        this.index = i;
        this.builderArg = renderersFactory;
    }
}
