/*
 * Loads one chunk by feeding a data source through a bundled extractor until the extractor stops
 * or the task is cancelled. It records how far it got, so a later load call resumes at that
 * offset. The extractor is initialised only while nothing has been loaded yet, and the data source
 * is closed after every attempt.
 */
package app.core;

import androidx.media3.extractor.DefaultExtractorInput;

import java.io.IOException;

public final class ExtractorLoadTask extends LoadableChunk {

    public final SampleExtractor chunkExtractor;
    public CatalogHelper catalogHelper;
    public long nextLoadPosition;
    /**
     * Volatile because cancelLoad may run on another thread while load polls this flag between
     * reads.
     */
    public volatile boolean loadCanceled;

    public ExtractorLoadTask(DataSource dataSource, DataSpec dataSpec, AudioFormat audioFormat, int i, Object obj, SampleExtractor sampleExtractor) {
        super(dataSource, dataSpec, 2, audioFormat, i, obj, -9223372036854775807L, -9223372036854775807L);
        this.chunkExtractor = sampleExtractor;
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }

    @Override
    public final void load() throws IOException {
        // Position 0 means no bytes have been read yet, so init runs once. A resumed load skips it
        // and keeps the extractor state.
        if (this.nextLoadPosition == 0) {
            BundledSampleExtractor bundledExtractor = (BundledSampleExtractor) this.chunkExtractor;
            bundledExtractor.init(this.catalogHelper, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            // Asks only for the bytes past those already consumed.
            DataSpec loadDataSpec = this.dataSpec.subrange(this.nextLoadPosition);
            StatsDataSource statsDataSource = this.dataSource;
            // The input starts counting at the subrange's position and takes the length returned
            // by open.
            DefaultExtractorInput defaultExtractorInput = new DefaultExtractorInput(statsDataSource, loadDataSpec.position, statsDataSource.open(loadDataSpec));
            try {
                while (!this.loadCanceled) {
                    BundledSampleExtractor bundledExtractor2 = (BundledSampleExtractor) this.chunkExtractor;
                    int read = bundledExtractor2.extractor.read(defaultExtractorInput, BundledSampleExtractor.POSITION_HOLDER);
                    int i = 0;
                    // a seek result is not expected here
                    Checks.checkState(read != 1);
                    // Only a result of 0 continues the loop; any other non-seek result ends it.
                    if (read == 0) {
                        i = 1;
                    }
                    if (i == 0) {
                        break;
                    }
                }
            } finally {
                // Runs even when a read throws or the loop is cancelled, and stores progress
                // relative to the chunk start. A chunk at 1000 with the input at 1500 gives 500.
                this.nextLoadPosition = defaultExtractorInput.getPosition() - this.dataSpec.position;
            }
        } finally {
            // Closes the source on success, cancel or failure alike.
            DataSourceUtils.closeQuietly(this.dataSource);
        }
    }
}
