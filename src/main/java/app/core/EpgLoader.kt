package app.core

import org.json.JSONObject

/**
 * Fetches one channel's short EPG (`get_short_epg` with the given limit) from the account's
 * server and parses its listings. Blocking: callers run it on the IO dispatcher.
 */
class EpgLoader(
    private val loader: ContentHub,
    private val channel: ChannelEntry,
    private val limit: Int
) : () -> List<ProgramEntry> {

    override fun invoke(): List<ProgramEntry> {
        val session = loader.config as AppPrefs
        val url = IptvApi.buildShortEpgUrl(
            session.getServerInfo(), session.getServerUrl(), session.getUsername(),
            session.getIptvPassword(), channel.id, limit
        )
        @Suppress("UNCHECKED_CAST")
        return IptvApi.parseEpgListings(JSONObject(IptvApi.fetchUrlText(15000, 30000, url))) as List<ProgramEntry>
    }
}
