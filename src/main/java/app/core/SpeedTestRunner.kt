package app.core

import android.widget.Toast
import androidx.core.math.MathUtils
import androidx.lifecycle.lifecycleScope
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.SpeedTestActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

private suspend fun SpeedTestActivity.runSpeedTest() {
    val server = withContext(Dispatchers.IO) { fetchNearestServer(this@runSpeedTest) }.server
    if (server == null) {
        Toast.makeText(this, R.string.speed_test_no_connection, Toast.LENGTH_LONG).show()
        SpeedTestActivity.enableButtonWithText(this, getString(R.string.speed_test_restart))
        return
    }

    if (StringUtils.isEmptyString(server.city)) {
        binding.speedHostInfo.setText(R.string.speed_test_host_problem)
        SpeedTestActivity.enableButtonWithText(this, getString(R.string.speed_test_restart))
        return
    }

    // Meters to kilometers, e.g. 2500 becomes 2.5.
    val distanceKm = server.distanceMeters / 1000.0
    binding.speedHostInfo.setText(getString(R.string.speed_test_host_location, server.city, decimalFormat.format(distanceKm)))

    // Without an explicit host, take it from the URL; any port is dropped
    val host = (if (StringUtils.isEmptyString(server.host)) server.url.substringAfter("://").substringBefore("/") else server.host)
        .substringBefore(":")
    val pingTask = PingTask(host, server.url)
    withContext(Dispatchers.IO) { measurePing(pingTask) }
    // Stop without touching views if the coroutine was cancelled during the ping.
    if (!currentCoroutineContext().isActive) return

    // Prefer roundTripTime, fall back to lastRoundTrip, and show 0 when neither is positive.
    val pingMs = when {
        pingTask.roundTripTime > 0.0 -> pingTask.roundTripTime
        pingTask.lastRoundTrip > 0.0 -> pingTask.lastRoundTrip
        else -> 0.0
    }
    binding.speedPingText.text = getString(R.string.speed_test_ping_value, decimalFormat.format(pingMs))
    // Bar spans 0 to 200 ms; a 350 ms ping fills it.
    binding.speedPingBar.progress = MathUtils.clamp(pingMs.toInt(), 0, 200)

    val downloadResult = SpeedTestResult(server.name, server.url)
    binding.speedDownText.setText(R.string.speed_test_mbps_zero)
    withContext(Dispatchers.IO) { measureDownload(downloadResult, this@runSpeedTest) }
    if (!currentCoroutineContext().isActive) return

    binding.speedDownText.text = getString(R.string.speed_test_mbps_value, decimalFormat.format(downloadResult.downloadMbps))
    // Bar caps at 100; higher speeds still show their exact value in text.
    binding.speedDownBar.progress = MathUtils.clamp(downloadResult.downloadMbps.toInt(), 0, 100)
    rotateNeedle(toNeedleAngle(downloadResult.downloadMbps))

    val uploadResult = PlaybackStats(server.url)
    withContext(Dispatchers.IO) { measureUpload(uploadResult, this@runSpeedTest) }
    if (!currentCoroutineContext().isActive) return

    binding.speedUpText.text = getString(R.string.speed_test_mbps_value, decimalFormat.format(uploadResult.lastPosition))
    binding.speedUpBar.progress = MathUtils.clamp(uploadResult.lastPosition.toInt(), 0, 100)
    // The needle settles on the larger of the two speeds.
    rotateNeedle(toNeedleAngle(max(uploadResult.lastPosition, downloadResult.downloadMbps)))

    // The server id is recorded only when both download and upload measured zero or less.
    if (downloadResult.downloadMbps <= 0.0 && uploadResult.lastPosition <= 0.0) {
        seenValues.add(server.id)
    }

    SpeedTestActivity.enableButtonWithText(this, getString(R.string.speed_test_restart))
}

/**
 * The test run of SpeedTestActivity: the button stays disabled and the figures are reset until
 * runSpeedTest has finished.
 */
class SpeedTestStartup(private val activity: SpeedTestActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            binding.speedTestButton.isEnabled = false
            binding.speedPingBar.progress = 0
            binding.speedDownBar.progress = 0
            binding.speedUpBar.progress = 0
            binding.speedUpText.setText(R.string.speed_test_mbps_zero)
            rotateNeedle(0f)
            runSpeedTest()
        }
    }
}

/** Starts a new test run, cancelling one still going. */
fun SpeedTestActivity.startSpeedTest() {
    speedTestJob?.cancel()
    speedTestJob = lifecycleScope.launch(block = SpeedTestStartup(this))
}

/** One entry of the test-server list: distance in metres, url the upload target. */
class TestServer(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val city: String,
    @JvmField val host: String,
    @JvmField val url: String,
    @JvmField val distanceMeters: Long
)

/** The server chosen for a run; null when the list could not be had. */
class ServerLookup(@JvmField val server: TestServer?)

/**
 * Asks the test service named by the "speed_test_server_url" setting (default: the
 * speed_test_server_url resource) for its server list, nearest first, and takes the nearest one
 * that has not already measured nothing in this screen. No address, an unreachable service or an
 * unreadable list give no server.
 */
fun fetchNearestServer(activity: SpeedTestActivity): ServerLookup {
    val base = activity.getSharedPreferences("latinchannel_settings", 0)
        .getString("speed_test_server_url", null)
        ?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.speed_test_server_url)
    if (base.isBlank()) return ServerLookup(null)
    return runCatching {
        val array = JSONArray(IptvApi.fetchWithRetry(10000, 15000, base.trim().trimEnd('/') + "/api/servers?limit=10"))
        val servers = (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map {
            TestServer(
                it.optString("id"), it.optString("name"), it.optString("city"), it.optString("host"),
                it.optString("url"), it.optLong("distance_m")
            )
        }.filter { it.url.isNotBlank() }
        ServerLookup(servers.firstOrNull { it.id !in activity.seenValues } ?: servers.firstOrNull())
    }.getOrElse { ServerLookup(null) }
}

/** Runs the system ping; where it cannot run, both times stay 0. */
fun measurePing(task: PingTask) {
    runCatching { task.ping(ArrayList<Double>()) }
}

/** DownloadSpeedTask: up to 15 s of downloads from the server, result in downloadMbps. */
suspend fun measureDownload(result: SpeedTestResult, activity: SpeedTestActivity) {
    coroutineScope {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> DownloadSpeedTask(result, activity, null).invoke(this, cont) }
    }
}

/**
 * Upload runner: posts random bytes to the server's upload URL (PlaybackStats.movieId) in 64 KB
 * chunks for up to 15 s or 25 MB. The rate in Mbit/s (two decimals) goes to lastPosition, the
 * seconds taken to lastDuration; a failed upload leaves 0.
 */
fun measureUpload(result: PlaybackStats, activity: SpeedTestActivity) {
    val job = activity.speedTestJob
    val progress = ProgressCallback(activity, 1)
    progress.invoke(0.0)
    val chunk = Random.nextBytes(64 * 1024)
    val start = System.currentTimeMillis()
    var sent = 0L
    val connection = runCatching { URL(result.movieId).openConnection() as HttpURLConnection }.getOrNull() ?: return
    try {
        connection.connectTimeout = 10000
        connection.readTimeout = 20000
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setChunkedStreamingMode(chunk.size)
        connection.setRequestProperty("Content-Type", "application/octet-stream")
        connection.outputStream.use { out ->
            while (System.currentTimeMillis() - start < 15000 && sent < 25_000_000L && job?.isActive != false) {
                out.write(chunk)
                sent += chunk.size
                val seconds = (System.currentTimeMillis() - start) / 1000.0
                if (seconds > 0 && job?.isActive != false) progress.invoke(sent * 8.0 / 1e6 / seconds)
            }
        }
        connection.responseCode
    } catch (e: Exception) {
        sent = 0L
    } finally {
        connection.disconnect()
    }
    val seconds = ((System.currentTimeMillis() - start) / 1000.0).coerceIn(0.001, 15.0)
    result.lastDuration = seconds
    result.lastPosition = Math.rint(sent * 8.0 / 1e6 / seconds * 100.0) / 100.0
}

/** Gauge angle for a speed: 0-100 Mbit/s over 0-240 degrees, faster speeds at the end stop. */
fun toNeedleAngle(mbps: Double): Float = (mbps.coerceIn(0.0, 100.0) * 2.4).toFloat()
