package app.core

import kotlinx.coroutines.sync.Semaphore

/** Detail fetches of the home items through a catalog helper, at most three at a time (runApiRequest). */
class ApiRepository(@JvmField val repository: CatalogHelper) {
    @JvmField
    val requestPermits = Semaphore(3)
}
