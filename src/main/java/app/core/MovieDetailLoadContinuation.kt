/*
 * Loads a movie's details on the IO dispatcher, binds them, then loads recommendations from the
 * same category and reveals the content. If the details are missing or fail to load, the content
 * is still revealed, then a message is shown and the activity finishes unless it is already
 * finishing or destroyed.
 */
package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity
import com.quarobex.latinchanneltviptvboxOne.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the movie detail and its related movies; related movies fall back to an empty list on failure.
internal suspend fun MovieDetailActivity.loadMovieDetail() {
    try {
        val detailRepository = movieRepository
        val id = movieId
        val detail = withContext(Dispatchers.IO) {
            // A null result becomes an IOException, so it takes the same error path as a network
            // failure.
            detailRepository.movieInfo(id) ?: throw java.io.IOException("Could not load movie information")
        }
        movieDetails = detail
        bindMovieDetails(detail)
        val related = runCatching {
            val relatedRepository = movieRepository
            val relatedId = movieId
            val categoryId = detail.categoryId
            withContext(Dispatchers.IO) {
                relatedRepository.recommendedMovies(categoryId, relatedId).movies
            }
        }.getOrElse { if (it is CancellationException) throw it else emptyList() }
        with(MovieDetailActivity) { showRecommendations(detail.categoryId, related) }
        showContentAfterDelay()
    } catch (e: Exception) {
        // Cancellation passes through, so leaving the screen shows no error toast and does not
        // finish the activity.
        if (e is CancellationException) throw e
        showContentAfterDelay()
        if (!isFinishing && !isDestroyed) {
            Toast.makeText(this, ErrorMessages.forException(this, e, R.string.movie_detail_error), Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
