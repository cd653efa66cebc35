package app.core

import kotlinx.coroutines.coroutineScope

/** Runs the merger in a coroutineScope, so it returns when all its children are done. */
suspend fun PendingState.runScoped(merger: JsonFieldMerger): List<HeroSlide> = coroutineScope { merger.merge(this) }
