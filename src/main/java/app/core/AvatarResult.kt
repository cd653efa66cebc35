package app.core

/** A hero slide built for a home item; hasInfo tells whether the server sent its details. */
data class AvatarResult(
    @JvmField val slide: HeroSlide,
    @JvmField val hasInfo: Boolean
)
