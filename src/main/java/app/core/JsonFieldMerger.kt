/*
 * Interleaves up to eight old and eight new field entries into one payload list. Each payload's
 * details are fetched through the resolver, at most three at a time, and failures are then retried
 * one by one. The slides come back in interleaved order. Results stay index-aligned with payloads,
 * which the retry loop depends on.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import org.json.JSONObject

class JsonFieldMerger(
    private val basePath: String?,
    private val fieldName: String,
    private val sourceName: String,
    private val oldFields: List<FieldEntry>,
    private val newFields: List<FieldEntry>,
    private val resolver: CatalogHelper,
    private val rootJson: JSONObject
) {

    suspend fun merge(scope: CoroutineScope): List<HeroSlide> {
        // Ambil maksimal 8 entri dari tiap sisi
        val oldTaken = oldFields.take(8)
        val newTaken = newFields.take(8)
        val payloads = ArrayList<FieldPair>()

        // Susun bergantian: entri lama (false) lalu entri baru (true)
        val max = maxOf(oldTaken.size, newTaken.size)
        // With 3 old and 5 new entries, the order is old0, new0, old1, new1, old2, new2, new3,
        // new4, giving 8 payloads.
        for (index in 0 until max) {
            if (index < oldTaken.size) {
                val entry = oldTaken[index]
                payloads.add(FieldPair(entry.id, false, entry.icon, entry))
            }
            if (index < newTaken.size) {
                val entry = newTaken[index]
                payloads.add(FieldPair(entry.id, true, entry.icon, entry))
            }
        }

        // When both lists are empty, no fetch is started.
        if (payloads.isEmpty()) return emptyList()

        // Paling banyak 3 permintaan berjalan bersamaan
        val semaphore = Semaphore(3)
        // Mapping and then awaitAll keeps each result at its payload's index, and awaitAll
        // rethrows if any fetch throws.
        val resolvedResults = payloads.map { payload ->
            scope.async(Dispatchers.IO) {
                semaphore.withPermit {
                    resolver.fetchDetailsSuspend(rootJson, basePath, fieldName, sourceName, payload, 3)
                }
            }
        }.awaitAll().toMutableList()

        // Yang gagal dicoba ulang satu per satu dengan prioritas 5
        var failureCount = 0
        // Each failure is retried exactly once, with no semaphore. The retry result replaces the
        // old one even if it still lacks info.
        for (index in resolvedResults.indices) {
            if (!resolvedResults[index].hasInfo) {
                failureCount++
                resolvedResults[index] = resolver.fetchDetailsSuspend(
                    rootJson, basePath, fieldName, sourceName, payloads[index], 5
                )
            }
        }

        // Slides that failed twice are still included in the result.
        val slides = resolvedResults.map { it.slide }

        // Statistik hasil; tidak dipakai lebih lanjut
        val stillFailed = resolvedResults.count { !it.hasInfo }
        val withTitle = slides.count { it.title.isNotBlank() }
        val withImage = slides.count { !it.backdropUrl.isNullOrBlank() }

        return slides
    }
}
