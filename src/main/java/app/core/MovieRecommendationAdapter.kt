package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarobex.latinchanneltviptvboxOne.R

/**
 * The recommended films row of the film detail screen (item_movie_card). A click opens the film,
 * unless its category is hidden by the parental control: then onBlocked is called instead.
 */
class MovieRecommendationAdapter(
    private val onOpen: (LiveStream) -> Unit,
    private val onBlocked: () -> Unit,
) : RecyclerView.Adapter<MovieViewHolder>() {

    var items: List<LiveStream> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder =
        MovieViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_movie_card, parent, false))

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = items[position]
        holder.title?.text = movie.name
        holder.rating?.let { badge ->
            badge.text = movie.rating.orEmpty()
            badge.visibility = if (movie.rating.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        holder.favoriteIcon?.visibility = View.GONE
        holder.poster?.let { poster -> movie.icon?.let { MediaUtils.loadPoster(poster, it) } }
        holder.itemView.isFocusable = true
        holder.itemView.setOnClickListener {
            if (AppPrefs(it.context, 0).isHidden("movies", movie.categoryId)) onBlocked() else onOpen(movie)
        }
    }
}
