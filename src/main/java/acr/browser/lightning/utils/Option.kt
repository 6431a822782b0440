package acr.browser.lightning.utils

/**
 * A value that may be absent: Some holds it, None stands for its absence.
 */
sealed class Option<out T> {

    class Some<T>(val some: T) : Option<T>()

    object None : Option<Nothing>()
}
