package app.core

import android.widget.Toast
import com.quarobex.latinchanneltviptvboxOne.R
import com.quarobex.latinchanneltviptvboxOne.SpeedTestActivity
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private suspend fun SpeedTestActivity.runSpeedTest() {
    val server = withContext(Dispatchers.IO) { fetchNearestServer(this@runSpeedTest) }.server
    if (server == null) {
        Toast.makeText(this, R.string.speed_test_no_connection, Toast.LENGTH_LONG).show()
        enableButtonWithText(getString(R.string.speed_test_restart))
        return
    }

    if (StringUtils.isEmptyString(server.city)) {
        binding.speedHostInfo.setText(R.string.speed_test_host_problem)
        enableButtonWithText(getString(R.string.speed_test_restart))
        return
    }

    // Meters to kilometers, e.g. 2500 becomes 2.5.
    val distanceKm = server.distanceMeters / 1000.0
    binding.speedHostInfo.setText(getString(R.string.speed_test_host_location, server.city, decimalFormat.format(distanceKm)))

    // Without an explicit host, take it from the URL; any port is dropped
    val host = StringParsing.substringBefore(
        if (StringUtils.isEmptyString(server.host)) StringParsing.substringBefore(StringParsing.substringAfter(server.url, "://"), "/") else server.host,
        ":"
    )
    val pingTask = PingTask2(host, server.url)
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

    binding.speedDownText.text = getString(R.string.speed_test_mbps_value, decimalFormat.format(downloadResult.mbps))
    // Bar caps at 100; higher speeds still show their exact value in text.
    binding.speedDownBar.progress = MathUtils.clamp(downloadResult.mbps.toInt(), 0, 100)
    rotateNeedle(toNeedleAngle(downloadResult.mbps))

    val uploadResult = PlaybackStats(server.url)
    withContext(Dispatchers.IO) { measureUpload(uploadResult, this@runSpeedTest) }
    if (!currentCoroutineContext().isActive) return

    binding.speedUpText.text = getString(R.string.speed_test_mbps_value, decimalFormat.format(uploadResult.lastPosition))
    binding.speedUpBar.progress = MathUtils.clamp(uploadResult.lastPosition.toInt(), 0, 100)
    // The needle settles on the larger of the two speeds.
    rotateNeedle(toNeedleAngle(max(uploadResult.lastPosition, downloadResult.mbps)))

    // The server id is recorded only when both download and upload measured zero or less.
    if (downloadResult.mbps <= 0.0 && uploadResult.lastPosition <= 0.0) {
        seenValues.add(server.id)
    }

    enableButtonWithText(getString(R.string.speed_test_restart))
}
